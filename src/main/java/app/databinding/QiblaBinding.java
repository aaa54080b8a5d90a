/*
 * Gives typed access to the qibla screen: its container, header, direction value, four compass
 * image layers, and the calibration and device-flat containers with their guide images. The public
 * constructor maps sixteen slots. The private one casts eleven of them into the base in the base's
 * parameter order, registers the binding on the root and requests one rebind. executeBindings sets
 * no view and only resets mDirtyFlags.
 */
package app.databinding;

import android.view.View;

public final class QiblaBinding extends QiblaBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Fifteen ids take slots 1 to 15; slots 7, 10, 11 and 14 are looked up but not handed to
        // the base.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.qibla_container, 1);
        sViewsWithIds.put(app.res.ResourceIds.qibla_header_text, 2);
        sViewsWithIds.put(app.res.ResourceIds.qibla_view, 3);
        sViewsWithIds.put(app.res.ResourceIds.qibla_view_arrow, 4);
        sViewsWithIds.put(app.res.ResourceIds.qibla_view_kahba, 5);
        sViewsWithIds.put(app.res.ResourceIds.qibla_view_correct, 6);
        sViewsWithIds.put(app.res.ResourceIds.qibla_direction_title, 7);
        sViewsWithIds.put(app.res.ResourceIds.qibla_direction_value, 8);
        sViewsWithIds.put(app.res.ResourceIds.calibration_container, 9);
        sViewsWithIds.put(app.res.ResourceIds.accuracy_type_view, 10);
        sViewsWithIds.put(app.res.ResourceIds.calibration_title, 11);
        sViewsWithIds.put(app.res.ResourceIds.calibration_guide_view, 12);
        sViewsWithIds.put(app.res.ResourceIds.device_flat_container, 13);
        sViewsWithIds.put(app.res.ResourceIds.device_flat_title, 14);
        sViewsWithIds.put(app.res.ResourceIds.device_flat_guide_view, 15);
    }

    public long mDirtyFlags = -1L;

    public QiblaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the fifteen ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    // bindings holds the views looked up by id; index 0 is the layout root
    private QiblaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the base's parameters, not by slot: calibration container 9,
        // its guide 12, device-flat container 13, its guide 15, qibla container 1, direction value
        // 8, header 2, then image slots 3, 4, 6 and 5. Slot 6 comes before slot 5 because the base
        // lists qiblaViewCorrect before qiblaViewKaaba, so the qibla_view_kahba id ends up in
        // qiblaViewKaaba.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.fendevik.core_ui.views.AppTextView) bindings[8]
            , (com.fendevik.core_ui.views.AppTextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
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
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
