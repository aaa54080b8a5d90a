/*
 * Builds a binding for a root that holds an image, two text views and two buttons: mapBindings
 * looks up each id in sViewIds and fills a six-slot array, and the private constructor passes
 * slots 5 and 4 to ButtonPairBinding. mDirtyFlags is the only state. The constructor and
 * invalidateAll set it to 1 and call requestRebind, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is non-zero. No variable or observed field is bound, so a
 * rebind only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActionPanelBinding extends ButtonPairBinding {
    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362374, 1);
        sViewIds.put(2131361911, 2);
        sViewIds.put(2131361910, 3);
        sViewIds.put(2131362373, 4);
        sViewIds.put(2131362372, 5);
    }

    public ActionPanelBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is one past the highest slot, 5; slot 0 has no sViewIds entry and is read below as the
        // top ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }
    private ActionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppButton) bindings[5], (AppButton) bindings[4]);
        AppTextView bodyText = (AppTextView) bindings[3];
        AppTextView titleText = (AppTextView) bindings[2];
        AppButton firstButton = (AppButton) bindings[5];
        AppButton secondButton = (AppButton) bindings[4];
        AppCompatImageView iconView = (AppCompatImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 0's tag must be cleared first: when slot 0 is the root, this call stores the
        // binding there, and clearing the tag afterwards would erase it.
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
