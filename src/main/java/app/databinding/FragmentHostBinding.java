/*
 * Binds a layout whose root is itself a FragmentContainerView. mapBindings returns a one-slot
 * array holding just that root, which becomes fragmentContainer in the base class. The binding has
 * no variables or observed fields, so the dirty bit only marks a pending first or requested pass,
 * and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FragmentHostBinding extends FragmentHostBindingBase {

    public long mDirtyFlags = -1L;

    public FragmentHostBinding(@NonNull final DataBindingComponent component,
            @NonNull View root) {
        // collect the layout's views; only the root is needed here
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    /**
     * The root and fragmentContainer are the same view, so the setTag(null) call below clears the
     * tag on the root after mapping has used it.
     */
    private FragmentHostBinding(@NonNull DataBindingComponent component,
            @NonNull final View root, final Object[] bindings) {
        super(component, root,
                (FragmentContainerView) bindings[0]);
        // initialize
        fragmentContainer.setTag(null);

        setRootTag(root);
        // mark everything dirty
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules the first pass; once executeBindings sets the flags to 0, hasPendingBindings
        // returns false.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
