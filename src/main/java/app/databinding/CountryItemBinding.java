/*
 * Gives typed access to a country row's flag image and name text by mapping the inflated tree into
 * three slots and casting slots 1 and 2 into the base fields. After construction one rebind is
 * pending; executeBindings clears it without touching any view, and invalidateAll sets it again.
 */
package app.databinding;

import android.view.View;

public final class CountryItemBinding extends CountryItemBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.country_flag, 1);
        sViewsWithIds.put(app.res.ResourceIds.country_name, 2);
    }

    public long mDirtyFlags = -1L;

    public CountryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the country_flag and country_name ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    // bindings holds the views looked up by id; index 0 is the layout root
    private CountryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The flag slot must hold a SimpleDraweeView and the name slot an AppTextView, or the cast
        // throws during construction.
        super(bindingComponent, root
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.fendevik.core_ui.views.AppTextView) bindings[2]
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
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports any variable as handled but keeps none of them.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
