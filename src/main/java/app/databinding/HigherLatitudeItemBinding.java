/*
 * Gives typed fields for a higher-latitude option row's radio button and title. The public
 * constructor maps three slots using sViewsWithIds and delegates to the private one. That
 * constructor casts slots 1 and 2, registers the binding on the root view and requests one rebind,
 * which only resets mDirtyFlags to 0.
 */
package app.databinding;

import android.view.View;

public final class HigherLatitudeItemBinding extends HigherLatitudeItemBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.settings_higher_latitude_selection, 1);
        sViewsWithIds.put(app.res.ResourceIds.settings_higher_latitude_title, 2);
    }

    public long mDirtyFlags = -1L;

    public HigherLatitudeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 3 with the root and the two ids; a slot whose id is not
        // found in the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    // bindings holds the views looked up by id; index 0 is the layout root
    private HigherLatitudeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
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
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the initial 1, counts as a pending rebind.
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
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
