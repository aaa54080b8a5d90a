package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import app.res.ResourceIds;
import f0.b_2;
import f0.d_2;

public final class JuristicSettingsBinding extends JuristicBindingBase {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(ResourceIds.settings_juristic_selection, 1);
        viewIndexes.put(ResourceIds.settings_juristic_title, 2);
    }

    /**
     * Size 3 covers the root at index 0 plus the two ids in viewIndexes.
     */
    public JuristicSettingsBinding(
            @NonNull final b_2 component, @NonNull View root) {
        // collect the layout's views, indexed as in viewIndexes
        this(component, root, d_2.E(root, 3, viewIndexes));
    }

    private JuristicSettingsBinding(@NonNull b_2 component,
            @NonNull final View root, final Object[] bindings) {
        // radioButton takes settings_juristic_selection (index 1), and title2 takes
        // settings_juristic_title (index 2).
        super(component, root,
                (RadioButton) bindings[1],
                (AppTextView) bindings[2]);
        // initialize
        ((ConstraintLayout) bindings[0]).setTag(null);

        G(root);
        // mark everything dirty
        synchronized (this) {
            // Left at 1 so B returns true until A clears the flags.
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
