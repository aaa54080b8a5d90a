/*
 * Binds a settings row with a selection radio button and a title. mapBindings collects the
 * ConstraintLayout root plus the two ID-mapped views, and the private constructor hands slots 1
 * and 2 to the base class. With no variables or observed fields, one dirty bit marks whether a
 * first or requested pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import app.res.ResourceIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class JuristicSettingsBinding extends JuristicBindingBase {

    /**
     * The selection maps to slot 1 and the title to slot 2; slot 0 is the root.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(ResourceIds.settings_juristic_selection, 1);
        viewIndexes.put(ResourceIds.settings_juristic_title, 2);
    }

    /**
     * Three slots: the root plus the highest mapped index, 2.
     */
    public JuristicSettingsBinding(
            @NonNull final DataBindingComponent component, @NonNull View root) {
        // collect the layout's views, indexed as in viewIndexes
        this(component, root, mapBindings(component, root, 3, null, viewIndexes));
    }

    private JuristicSettingsBinding(@NonNull DataBindingComponent component,
            @NonNull final View root, final Object[] bindings) {
        // The radio button comes from slot 1 and title2 from slot 2, which matches the map above.
        super(component, root,
                (RadioButton) bindings[1],
                (AppTextView) bindings[2]);
        // initialize
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Links the root view to this binding for later lookup.
        setRootTag(root);
        // mark everything dirty
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Reads the flag under the same lock that writers hold, so this thread sees a reset made by
     * executeBindings on another thread.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
