package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;

import app.res.ResourceIds;
import f0.b_2;
import f0.d_2;

/**
 * Binding for the number format row.
 */
public final class NumberFormatBinding extends NumberFormatBindingBase {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Insertion order does not matter because each id keys its own slot. Slots 1 to 4 must
        // stay unique and below the size passed to E.
        viewIndexes.put(ResourceIds.number_format_english, 3);
        viewIndexes.put(ResourceIds.number_format_arabic, 4);
        viewIndexes.put(ResourceIds.prayer_settings_row_title, 1);
        viewIndexes.put(ResourceIds.number_toggle_group, 2);
    }

    /**
     * Size 5 is the root plus indexes 1 to 4.
     */
    public NumberFormatBinding(@NonNull final b_2 component,
                               @NonNull View root) {
        // collect the layout's views, indexed as in viewIndexes
        this(component, root, d_2.E(root, 5, viewIndexes));
    }

    private NumberFormatBinding(@NonNull b_2 component,
                                @NonNull final View root, final Object[] bindings) {
        // Only the toggle group (index 2) goes to the base. The title and the two buttons at 1, 3
        // and 4 stay locals.
        super(component, root,
                (MaterialButtonToggleGroup) bindings[2]);
        // not passed to the base binding
        AppButton arabicButton = (AppButton) bindings[4];
        AppButton englishButton = (AppButton) bindings[3];
        AppTextView rowTitle = (AppTextView) bindings[1];

        // initialize
        ((ConstraintLayout) bindings[0]).setTag(null);

        G(root);
        // mark everything dirty
        synchronized (this) {
            // Stays nonzero until A runs, so B reports pending work after construction.
            mDirtyFlags = 1L;
        }
        F();
    }

    @Override
    public final void A() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean B() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
