package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import f0.b_2;
import f0.d_2;

public final class InfoRowBinding extends InfoRowsBinding {
    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Indices 1..7 must stay below the 8 passed in the constructor. Slot 0 is the root
        // ConstraintLayout.
        sViewIds.put(2131362216, 1);
        sViewIds.put(2131362218, 2);
        sViewIds.put(2131362212, 3);
        sViewIds.put(2131362214, 4);
        sViewIds.put(2131362217, 5);
        sViewIds.put(2131362215, 6);
        sViewIds.put(2131362213, 7);
    }

    public InfoRowBinding(b_2 bindingComponent, View root) {
        final Object[] bindings = d_2.E(root, 8, sViewIds);
        // Icons come from slots 7 (first) and 6 (second), dividers from 5 (first) and 2 (second).
        // The order follows sViewIds, not the field order.
        AppTextView titleText = (AppTextView) bindings[3];
        AppCompatImageView firstIcon = (AppCompatImageView) bindings[7];
        AppTextView valueText = (AppTextView) bindings[4];
        AppCompatImageView secondIcon = (AppCompatImageView) bindings[6];
        AppTextView headerText = (AppTextView) bindings[1];
        super(bindingComponent, root, titleText, firstIcon, valueText, secondIcon, (View) bindings[5],
                (View) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        G(root);
        // Narrows the all-ones initializer value to one bit, so B() reports true until A() clears
        // it.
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
