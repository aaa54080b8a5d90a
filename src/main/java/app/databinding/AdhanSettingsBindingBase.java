/*
 * Holds the bottom separator, the settings RecyclerView and the Toolbar as final fields that
 * callers read directly, each assigned once from the subclass's view lookup, and passes zero
 * observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AdhanSettingsBindingBase extends ViewDataBinding {

    @NonNull
    public final View bottomSeparator;
    @NonNull
    public final RecyclerView settingsSelectionList;
    @NonNull
    public final Toolbar toolbar;
    /**
     * AdhanSettingsBinding passes its slots 6, 5 and 2 here, in that order.
     */
    public AdhanSettingsBindingBase(DataBindingComponent bindingComponent, View root, View bottomSeparator, RecyclerView settingsSelectionList, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.bottomSeparator = bottomSeparator;
        this.settingsSelectionList = settingsSelectionList;
        this.toolbar = toolbar;
    }

}
