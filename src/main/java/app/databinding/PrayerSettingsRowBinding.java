/*
 * Binds a prayer settings row to SwitchRowBindingBase: a start icon, a title and subtitle, a
 * switch, end text, a loader and a click view. mapBindings fills nine slots from the
 * ConstraintLayout root. Seven views go to the base constructor, and the title container stays a
 * local. With no variables or observed fields, one dirty bit marks a pending first or requested
 * pass, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import app.res.ResourceIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PrayerSettingsRowBinding extends SwitchRowBindingBase {

    /**
     * The slot numbers here must match the indexes read in the private constructor.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(ResourceIds.prayer_settings_row_start_icon, 1);
        viewIndexes.put(ResourceIds.prayer_settings_title_container, 2);
        viewIndexes.put(ResourceIds.prayer_settings_row_title, 3);
        viewIndexes.put(ResourceIds.prayer_settings_row_subtitle, 4);
        viewIndexes.put(ResourceIds.prayer_settings_row_switch, 5);
        viewIndexes.put(ResourceIds.prayer_settings_row_end_text, 6);
        viewIndexes.put(ResourceIds.location_detection_loader, 7);
        viewIndexes.put(ResourceIds.prayer_settings_click_view, 8);
    }

    /**
     * Nine slots: slot 0 plus the highest mapped index, 8.
     */
    public PrayerSettingsRowBinding(
            @NonNull final DataBindingComponent component, @NonNull View root) {
        // collect the layout's views, indexed as in viewIndexes
        this(component, root, mapBindings(component, root, 9, null, viewIndexes));
    }

    private PrayerSettingsRowBinding(@NonNull DataBindingComponent component,
            @NonNull final View root, final Object[] bindings) {
        // Argument order: loader 7; click view 8, cast only to View; end text 6; start icon 1;
        // subtitle 4; switch 5; title 3. The three AppTextView arguments are told apart only by
        // position.
        super(component, root,
                (ProgressBar) bindings[7],
                (View) bindings[8],
                (AppTextView) bindings[6],
                (AppCompatImageView) bindings[1],
                (AppTextView) bindings[4],
                (SwitchCompat) bindings[5],
                (AppTextView) bindings[3]);
        // not passed to the base binding
        LinearLayout titleContainer = (LinearLayout) bindings[2];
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

    /**
     * Only clears the flag and writes nothing into views, so the switch state and text are set by
     * callers.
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
     * Marks the binding dirty again and schedules another pass.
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
