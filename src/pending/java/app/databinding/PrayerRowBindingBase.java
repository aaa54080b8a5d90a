package app.databinding;

import android.view.View;

import f0.d_2;

/**
 * Adds no fields. Each subclass chooses the third constructor argument itself.
 */
public abstract class PrayerRowBindingBase extends d_2 {

    public PrayerRowBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
