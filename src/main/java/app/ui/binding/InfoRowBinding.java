/*
 * Maps an eight-slot view tree into InfoRowsBinding. Two AppTextViews, two AppCompatImageViews and
 * two plain views go to the superclass fields, while slot 1, an AppTextView, reaches no field. The
 * constructor then clears slot 0's tag, registers the binding on the root and sets mDirtyFlags to
 * 1 before requestRebind. executeBindings only resets the flag, so a rebind sets no view data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class InfoRowBinding extends InfoRowsBinding {
    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362216, 1);
        sViewIds.put(2131362218, 2);
        sViewIds.put(2131362212, 3);
        sViewIds.put(2131362214, 4);
        sViewIds.put(2131362217, 5);
        sViewIds.put(2131362215, 6);
        sViewIds.put(2131362213, 7);
    }

    public InfoRowBinding(DataBindingComponent bindingComponent, View root) {
        // Seven ids fill slots 1 to 7; adding slot 0 for the top ConstraintLayout gives 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }
    private InfoRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By position: slot 3 is titleText, 7 firstIcon, 4 valueText, 6 secondIcon, 5 firstDivider
        // and 2 secondDivider. Slots 5 and 2 are cast to View, so any view type there passes.
        super(bindingComponent, root, (AppTextView) bindings[3], (AppCompatImageView) bindings[7], (AppTextView) bindings[4], (AppCompatImageView) bindings[6], (View) bindings[5],
                (View) bindings[2]);
        AppTextView titleText = (AppTextView) bindings[3];
        AppCompatImageView firstIcon = (AppCompatImageView) bindings[7];
        AppTextView valueText = (AppTextView) bindings[4];
        AppCompatImageView secondIcon = (AppCompatImageView) bindings[6];
        // Slot 1 is first cast here, so a type mismatch there fails at this point rather than in
        // super.
        AppTextView headerText = (AppTextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
