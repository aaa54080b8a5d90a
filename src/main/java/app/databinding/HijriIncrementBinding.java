/*
 * Gives typed access to the Hijri increment row: a toggle group, minus and plus buttons, a
 * subtitle and the increment value text. The public constructor maps seven slots, and the private
 * one casts five of them into the base. Unlike the other bases here, that base constructor takes
 * the root first and the binding component last. One rebind is left pending, and executeBindings
 * clears it without binding anything.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class HijriIncrementBinding extends HijriIncrementBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 holds the row title, which is looked up but not handed to the base; slots 2 to 6
        // become fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.prayer_settings_row_title, 1);
        sViewsWithIds.put(app.res.ResourceIds.prayer_settings_row_subtitle, 2);
        sViewsWithIds.put(app.res.ResourceIds.settings_hijri_increment_value, 3);
        sViewsWithIds.put(app.res.ResourceIds.hijri_increment_toggle_group, 4);
        sViewsWithIds.put(app.res.ResourceIds.hijri_increment_minus, 5);
        sViewsWithIds.put(app.res.ResourceIds.hijri_increment_plus, 6);
    }

    public long mDirtyFlags = -1L;

    public HijriIncrementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    // bindings holds the views looked up by id; index 0 is the layout root
    private HijriIncrementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameter order: toggle group (slot 4), minus (5), plus (6),
        // subtitle (2), value (3), then the binding component.
        super(root
            , (MaterialButtonToggleGroup) bindings[4]
            , (com.fendevik.core_ui.views.AppButton) bindings[5]
            , (com.fendevik.core_ui.views.AppButton) bindings[6]
            , (com.fendevik.core_ui.views.AppTextView) bindings[2]
            , (com.fendevik.core_ui.views.AppTextView) bindings[3]
            , bindingComponent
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
