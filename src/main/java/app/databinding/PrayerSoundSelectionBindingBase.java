/*
 * Exposes ten sound-selection views as final fields, each assigned once in the constructor: the
 * header, a NestedScrollView, the sound list, the pre-adhan click area with its reminder time and
 * container, the toolbar with its title, and two spacer views. ViewDataBinding receives zero
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.core_ui.views.AppTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrayerSoundSelectionBindingBase extends ViewDataBinding {

    @NonNull
    public final AppTextView adhanHeaderText;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final RecyclerView prayerSoundList;
    @NonNull
    public final View preAdhanClickView;
    @NonNull
    public final AppTextView preAdhanReminderTime;
    @NonNull
    public final ConstraintLayout preAdhanReminderView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppTextView toolbarTitle;
    @NonNull
    public final View topSeparator;
    @NonNull
    public final View topSpace;
    /**
     * PrayerSoundSelectionBinding passes slots 12, 4, 13, 9, 8, 6, 2, 3, 10 and 11 in this order.
     * Several parameters are plain View or AppTextView, so a misordered call still compiles and
     * binds the wrong view to a field.
     */
    public PrayerSoundSelectionBindingBase(DataBindingComponent bindingComponent, View root, AppTextView adhanHeaderText, NestedScrollView nestedScrollView, RecyclerView prayerSoundList, View preAdhanClickView, AppTextView preAdhanReminderTime, ConstraintLayout preAdhanReminderView, Toolbar toolbar, AppTextView toolbarTitle, View topSeparator, View topSpace) {
        super(bindingComponent, root, 0);
        this.adhanHeaderText = adhanHeaderText;
        this.nestedScrollView = nestedScrollView;
        this.prayerSoundList = prayerSoundList;
        this.preAdhanClickView = preAdhanClickView;
        this.preAdhanReminderTime = preAdhanReminderTime;
        this.preAdhanReminderView = preAdhanReminderView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.topSeparator = topSeparator;
        this.topSpace = topSpace;
    }

}
