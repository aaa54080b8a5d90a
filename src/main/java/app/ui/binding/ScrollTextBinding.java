/*
 * Builds a binding from a five-slot array filled by mapBindings: slots 4, 3, 0 and 2 go to
 * TextPairBinding, and slot 1, a ConstraintLayout, stays a local. The constructor then clears the
 * ScrollView's tag, stores the binding on the root and flags a rebind. After that, mDirtyFlags
 * alternates between 1 from invalidateAll and 0 from executeBindings, which binds no data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ScrollTextBinding extends TextPairBinding {
    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Four ids fill slots 1 to 4; slot 0, the top ScrollView, has no entry, so mapBindings
        // receives 5.
        sViewIds.put(2131361934, 1);
        sViewIds.put(2131361943, 2);
        sViewIds.put(2131361937, 3);
        sViewIds.put(2131361930, 4);
    }

    public ScrollTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }
    private ScrollTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppTextView) bindings[4], (AppTextView) bindings[3], (ScrollView) bindings[0],
                (AppTextView) bindings[2]);
        AppTextView titleText = (AppTextView) bindings[4];
        // Slot 1 is cast only here, so a view that is not a ConstraintLayout throws after super
        // has run.
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        // Slot 3 becomes subtitleText, slot 0 scrollView and slot 2 footerText, following
        // TextPairBinding's parameter order.
        // Reads the field set by super, the same view as slot 0, so it must come after that call.
        this.scrollView.setTag(null);
        // Runs after the tag clear; when slot 0 is the root, that order keeps the binding this
        // call stores.
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
