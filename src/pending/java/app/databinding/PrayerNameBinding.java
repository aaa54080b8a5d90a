package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import app.res.ResourceIds;
import f0.b_2;
import f0.d_2;

public final class PrayerNameBinding extends PrayerNameBindingBase {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(ResourceIds.alarm_state_icon, 1);
        viewIndexes.put(ResourceIds.prayer_name, 2);
        viewIndexes.put(ResourceIds.prayer_sound_selection_value, 3);
    }

    /**
     * Size 4 covers the root plus indexes 1 to 3.
     */
    public PrayerNameBinding(@NonNull final b_2 component, @NonNull View root) {
        // collect the layout's views, indexed as in viewIndexes
        this(component, root, d_2.E(root, 4, viewIndexes));
    }

    private PrayerNameBinding(@NonNull b_2 component, @NonNull final View root,
            final Object[] bindings) {
        // iconView takes alarm_state_icon (1), titleView takes prayer_name (2), and subtitleView
        // takes prayer_sound_selection_value (3).
        super(component, root,
                (AppCompatImageView) bindings[1],
                (AppTextView) bindings[2],
                (AppTextView) bindings[3]);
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
