/*
 * Binds a list item whose image (slot 1), text (slot 2) and ConstraintLayout (slot 0) are mapped
 * from the root and handed to ImageTextBinding's fields. After super stores them, the constructor
 * clears the layout's tag, registers the binding on the root and flags a rebind. mDirtyFlags then
 * moves between 1, from construction or invalidateAll, and 0, from executeBindings, which sets no
 * view values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageTextItemBinding extends ImageTextBinding {
    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131361931, 1);
        sViewIds.put(2131361932, 2);
    }

    public ImageTextItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: index 0 for the layout plus the two entries in sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppTextView) bindings[2],
                (ConstraintLayout) bindings[0]);
        // itemLayout is assigned in super, so reading it here needs that call to have run first.
        this.itemLayout.setTag(null);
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
