package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import f0.b_2;
import f0.d_2;

public final class ScrollTextBinding extends TextPairBinding {
    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Slot 0 is the root ScrollView. Slots 1..4 must stay below the 5 passed in the
        // constructor.
        sViewIds.put(2131361934, 1);
        sViewIds.put(2131361943, 2);
        sViewIds.put(2131361937, 3);
        sViewIds.put(2131361930, 4);
    }

    public ScrollTextBinding(b_2 bindingComponent, View root) {
        final Object[] bindings = d_2.E(root, 5, sViewIds);
        AppTextView titleText = (AppTextView) bindings[4];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        // Slot 3 becomes subtitleText, slot 0 scrollView and slot 2 footerText, following
        // TextPairBinding's parameter order.
        super(bindingComponent, root, titleText, (AppTextView) bindings[3], (ScrollView) bindings[0],
                (AppTextView) bindings[2]);
        // Reads the field set by super, the same view as slot 0, so it must come after that call.
        this.scrollView.setTag(null);
        G(root);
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
