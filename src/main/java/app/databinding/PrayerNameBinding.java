/*
 * Binds a prayer row that shows an alarm state icon, the prayer name and a sound selection value.
 * mapBindings fills four slots from the ConstraintLayout root, and slots 1 to 3 go to
 * PrayerNameBindingBase in slot order as icon, title and subtitle. With no variables or observed
 * fields, the dirty bit only marks a pending first or requested pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import app.res.ResourceIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PrayerNameBinding extends PrayerNameBindingBase {

    /**
     * alarm_state_icon also sits at slot 1 in AlarmSoundBinding's map. Each class keeps its own
     * map, so the two do not clash.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(ResourceIds.alarm_state_icon, 1);
        viewIndexes.put(ResourceIds.prayer_name, 2);
        viewIndexes.put(ResourceIds.prayer_sound_selection_value, 3);
    }

    /**
     * Four slots: the root plus the highest mapped index, 3.
     */
    public PrayerNameBinding(@NonNull final DataBindingComponent component, @NonNull View root) {
        // collect the layout's views, indexed as in viewIndexes
        this(component, root, mapBindings(component, root, 4, null, viewIndexes));
    }

    private PrayerNameBinding(@NonNull DataBindingComponent component, @NonNull final View root,
            final Object[] bindings) {
        // prayer_sound_selection_value becomes subtitleView.
        super(component, root,
                (AppCompatImageView) bindings[1],
                (AppTextView) bindings[2],
                (AppTextView) bindings[3]);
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

    /**
     * Only clears the flag and writes nothing into views, so callers set text and icons on the
     * fields themselves.
     */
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
     * Sets the dirty bit and schedules a pass that does nothing except clear it.
     */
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
