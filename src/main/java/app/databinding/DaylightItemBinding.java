/*
 * Exposes a daylight option row's radio button and title as fields. Construction maps the tree
 * into three slots, casts slot 1 to RadioButton and slot 2 to AppTextView for the base, registers
 * the binding on the root view and leaves one rebind pending, which executeBindings clears without
 * binding anything.
 */
package app.databinding;

import android.view.View;

public final class DaylightItemBinding extends DaylightItemBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.settings_daylight_selection, 1);
        sViewsWithIds.put(app.res.ResourceIds.settings_daylight_title, 2);
    }

    /**
     * All bits are set at first; the constructor's synchronized block then narrows the value to 1,
     * and only executeBindings returns it to 0.
     */
    public long mDirtyFlags = -1L;

    public DaylightItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    // bindings holds the views looked up by id; index 0 is the layout root
    private DaylightItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RadioButton) bindings[1]
            , (com.fendevik.core_ui.views.AppTextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view once the root's plain tag has been cleared.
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
        // Returns true for any id, although no variable is stored.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
