/*
 * Binds a number-format row with a title, English and Arabic buttons and a toggle group.
 * mapBindings fills five slots from the ConstraintLayout root. Only the toggle group at slot 2
 * reaches the base class; the two buttons and the title are cast into locals. With no variables or
 * observed fields, a single dirty bit records whether a first or requested pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;

import app.res.ResourceIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class NumberFormatBinding extends NumberFormatBindingBase {

    /**
     * Entries are put out of slot order (3, 4, 1, 2). The map is keyed by view ID, so the put
     * order does not change which slot a view lands in.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(ResourceIds.number_format_english, 3);
        viewIndexes.put(ResourceIds.number_format_arabic, 4);
        viewIndexes.put(ResourceIds.prayer_settings_row_title, 1);
        viewIndexes.put(ResourceIds.number_toggle_group, 2);
    }

    /**
     * Five slots: the root plus the highest mapped index, 4.
     */
    public NumberFormatBinding(@NonNull final DataBindingComponent component,
                               @NonNull View root) {
        // collect the layout's views, indexed as in viewIndexes
        this(component, root, mapBindings(component, root, 5, null, viewIndexes));
    }

    private NumberFormatBinding(@NonNull DataBindingComponent component,
                                @NonNull final View root, final Object[] bindings) {
        // Only slot 2 becomes a field, so callers can reach the buttons and the title only through
        // the view tree.
        super(component, root,
                (MaterialButtonToggleGroup) bindings[2]);
        // not passed to the base binding
        AppButton arabicButton = (AppButton) bindings[4];
        AppButton englishButton = (AppButton) bindings[3];
        AppTextView rowTitle = (AppTextView) bindings[1];

        // initialize
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Links the root view to this binding for later lookup.
        setRootTag(root);
        // mark everything dirty
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules the first pass, which resets the flags to 0.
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
     * Sets the single dirty bit again and schedules a pass; hasPendingBindings returns true until
     * that pass runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for every id; nothing is stored because this binding has no variable fields.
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
