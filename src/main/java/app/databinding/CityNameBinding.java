/*
 * Exposes the city name text view of an inflated row as a field and runs a rebind that binds
 * nothing. The public constructor maps the tree into two slots, and the private one hands slot 1
 * to the base, registers the binding on the root and requests one rebind.
 */
package app.databinding;

import android.view.View;

public final class CityNameBinding extends CityNameBindingBase {

    /**
     * Maps the city_name id to slot 1, because slot 0 belongs to the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.city_name, 1);
    }

    /**
     * Starts with all bits set; the constructor then sets it to 1, and executeBindings clears it
     * to 0.
     */
    public long mDirtyFlags = -1L;

    public CityNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    // bindings holds the views looked up by id; index 0 is the layout root
    private CityNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.fendevik.core_ui.views.AppTextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        // The flag is set under the lock before the rebind is requested, so hasPendingBindings
        // reads the new value on any thread.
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
