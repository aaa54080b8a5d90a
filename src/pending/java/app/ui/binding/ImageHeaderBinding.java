package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import f0.b_2;
import f0.d_2;

public final class ImageHeaderBinding extends EmptyBinding {
    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Only one id is mapped. Slot 0 is the root ConstraintLayout, so the array needs 2 slots.
        sViewIds.put(2131362622, 1);
    }

    public ImageHeaderBinding(b_2 bindingComponent, View root) {
        final Object[] bindings = d_2.E(root, 2, sViewIds);
        AppCompatImageView headerImage = (AppCompatImageView) bindings[1];
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        G(root);
        // A single set bit replaces the all-ones initializer value. B() reports true until A()
        // resets it to 0.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        F();
    }
    @Override
    public final boolean B() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void A() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
