/*
 * Passes the binding component, root and count of observable fields unchanged to ViewDataBinding,
 * for row bindings to extend.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PrayerRowBindingBase extends ViewDataBinding {

    public PrayerRowBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
