package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import app.res.ResourceIds;
import f0.b_2;
import f0.d_2;

/**
 * Binding for the alarm sound row.
 */
public final class AlarmSoundBinding extends AlarmSoundBindingBase {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(ResourceIds.alarm_state_icon, 1);
        viewIndexes.put(ResourceIds.alarm_sound_title, 2);
        viewIndexes.put(ResourceIds.alarm_sound_selection, 3);
    }

    /**
     * Size 4 covers the root plus indexes 1 to 3.
     */
    public AlarmSoundBinding(@NonNull final b_2 component, @NonNull View root) {
        // collect the layout's views, indexed as in viewIndexes
        this(component, root, d_2.E(root, 4, viewIndexes));
    }

    private AlarmSoundBinding(@NonNull b_2 component, @NonNull final View root,
            final Object[] bindings) {
        // radioButton gets alarm_sound_selection (3), title gets alarm_sound_title (2), and
        // iconView gets alarm_state_icon (1).
        super(component, root,
                (RadioButton) bindings[3],
                (AppTextView) bindings[2],
                (AppCompatImageView) bindings[1]);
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
