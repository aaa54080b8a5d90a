/*
 * Exposes the prayer RecyclerView as a final field assigned once, and passes zero observable
 * fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrayerListBindingBase extends ViewDataBinding {
    public static final int NONE = 0;
    @NonNull
    public final RecyclerView prayerList;
    /**
     * PrayerListBinding supplies bindings[1] as the list.
     */
    public PrayerListBindingBase(DataBindingComponent bindingComponent, View root, RecyclerView prayerList) {
        super(bindingComponent, root, 0);
        this.prayerList = prayerList;
    }

}
