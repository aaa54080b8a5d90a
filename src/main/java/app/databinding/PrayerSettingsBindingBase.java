/*
 * Exposes eight settings-screen views as final fields, each assigned once in the constructor: two
 * RecyclerViews, the reset button, the toolbar with its title, and three spacer or separator
 * views. ViewDataBinding receives zero observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrayerSettingsBindingBase extends ViewDataBinding {

    @NonNull
    public final View bottomSeparator;
    @NonNull
    public final RecyclerView prayerList;
    @NonNull
    public final AppButton resetAllButton;
    @NonNull
    public final RecyclerView settingsSelectionList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppTextView toolbarTitle;
    @NonNull
    public final View topSeparator;
    @NonNull
    public final View topSpace;
    /**
     * PrayerSettingsBinding passes slots 8, 4, 9, 7, 2, 3, 5 and 6 in this parameter order.
     * Because prayerList and settingsSelectionList are both RecyclerViews, swapping them would
     * compile and mislabel the lists.
     */
    public PrayerSettingsBindingBase(DataBindingComponent bindingComponent, View root, View bottomSeparator, RecyclerView prayerList, AppButton resetAllButton, RecyclerView settingsSelectionList, Toolbar toolbar, AppTextView toolbarTitle, View topSeparator, View topSpace) {
        super(bindingComponent, root, 0);
        this.bottomSeparator = bottomSeparator;
        this.prayerList = prayerList;
        this.resetAllButton = resetAllButton;
        this.settingsSelectionList = settingsSelectionList;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.topSeparator = topSeparator;
        this.topSpace = topSpace;
    }

}
