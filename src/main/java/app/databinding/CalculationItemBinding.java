/*
 * Gives typed access to the radio button and two text views of an inflated calculation row and
 * runs a rebind cycle with nothing to bind. The public constructor maps the tree into slots, the
 * private one casts the slots into the base fields, and mDirtyFlags tracks whether a rebind is
 * still pending.
 */
package app.databinding;

import android.view.View;

public final class CalculationItemBinding extends CalculationItemBindingBase {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * take slots 1 to 3.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.settings_calculation_selection, 1);
        sViewsWithIds.put(app.res.ResourceIds.settings_calculation_title, 2);
        sViewsWithIds.put(app.res.ResourceIds.settings_calculation_description, 3);
    }

    public long mDirtyFlags = -1L;

    public CalculationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 4 is the three mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    // bindings holds the views looked up by id; index 0 is the layout root
    private CalculationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in base parameter order, not slot order: description is slot 3, selection slot
        // 1, title slot 2. A cast throws during construction if the layout gives one of these ids
        // a different view type.
        super(bindingComponent, root
            , (com.fendevik.core_ui.views.AppTextView) bindings[3]
            , (android.widget.RadioButton) bindings[1]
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
            // Nothing is bound, so running the bindings only clears the pending flag.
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
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
