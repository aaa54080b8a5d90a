/*
 * Exposes the qibla setup screen's detect-location button and its root layout as fields. The
 * public constructor maps six slots. The private one passes slot 5 and the root in slot 0 to the
 * base, clears the root's plain tag, registers the binding and requests one rebind, which only
 * clears mDirtyFlags.
 */
package app.databinding;

import android.view.View;

public final class QiblaSetupBinding extends QiblaSetupBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 are looked up but not handed to the base; only slot 5 becomes a field
        // besides the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.qibla_setup_pin_background, 1);
        sViewsWithIds.put(app.res.ResourceIds.qibla_setup_pin_imageview, 2);
        sViewsWithIds.put(app.res.ResourceIds.qibla_setup_detect_location, 3);
        sViewsWithIds.put(app.res.ResourceIds.qibla_setup_detect_loc_message, 4);
        sViewsWithIds.put(app.res.ResourceIds.qibla_setup_det_loc_button, 5);
    }

    public long mDirtyFlags = -1L;

    public QiblaSetupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    // bindings holds the views looked up by id; index 0 is the layout root
    private QiblaSetupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.fendevik.core_ui.views.AppButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // this.root is the ConstraintLayout field from slot 0; the View parameter root shadows it
        // and is the one setRootTag receives.
        this.root.setTag(null);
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
        // Returns true for any id.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
