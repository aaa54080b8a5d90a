/*
 * Binds a prayer increment row to ManualCorrectionBindingBase: a title, a value text, minus and
 * plus buttons, and a toggle group. mapBindings fills seven slots from the ConstraintLayout root.
 * The private constructor passes five views in the base's root-first order and keeps the increment
 * container only as a local. With no variables or observed fields, one dirty bit marks a pending
 * first or requested pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;

import app.res.ResourceIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PrayerIncrementBinding extends ManualCorrectionBindingBase {

    /**
     * The slot numbers here are the indexes the private constructor reads, so the two must change
     * together.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(ResourceIds.manual_correction_title, 1);
        viewIndexes.put(ResourceIds.prayer_increment_container, 2);
        viewIndexes.put(ResourceIds.prayer_increment_value, 3);
        viewIndexes.put(ResourceIds.prayer_increment_toggle_group, 4);
        viewIndexes.put(ResourceIds.prayer_increment_minus, 5);
        viewIndexes.put(ResourceIds.prayer_increment_plus, 6);
    }

    /**
     * Seven slots: slot 0 plus the highest mapped index, 6.
     */
    public PrayerIncrementBinding(@NonNull final DataBindingComponent component,
            @NonNull View root) {
        // collect the layout's views, indexed as in viewIndexes
        this(component, root, mapBindings(component, root, 7, null, viewIndexes));
    }

    private PrayerIncrementBinding(@NonNull DataBindingComponent component,
            @NonNull final View root, final Object[] bindings) {
        // Mapping into the base: toggle group 4; minus 5 as firstButton; plus 6 as secondButton;
        // title 1 as titleView; value 3 as valueView. The component goes last because that base
        // constructor takes it last.
        super(root,
                (MaterialButtonToggleGroup) bindings[4],
                (AppButton) bindings[5],
                (AppButton) bindings[6],
                (AppTextView) bindings[1],
                (AppTextView) bindings[3],
                component);
        // not passed to the base binding
        LinearLayout incrementContainer = (LinearLayout) bindings[2];
        // initialize
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // mark everything dirty
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules the first pass; hasPendingBindings returns true until it runs.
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

    /**
     * Sets the dirty bit back to 1 and schedules a pass, which clears it again.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for every id without storing anything.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
