package app.ui.binding;

import android.view.View;

import f0.d_2;

public abstract class EmptyBinding extends d_2 {
    /**
     * Passes localFieldCount on unchanged. Unlike the other bases, the component is typed Object.
     */
    public EmptyBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
