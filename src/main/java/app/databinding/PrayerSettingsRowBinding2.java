/*
 * Binds one ConstraintLayout-rooted settings row. Three ids map to slots 1 through 3 of a
 * four-slot array, and each slot is cast here, while PrayerRowBindingBase receives only the
 * component, the root and zero observable fields. Construction and invalidateAll set the dirty
 * flag to 1 and request a rebind; executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res.ResourceIds;
import com.fendevik.core_ui.views.AppTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PrayerSettingsRowBinding2 extends PrayerRowBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the three ids take 1 through 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.prayer_settings_row_title, 1);
        sViewsWithIds.put(ResourceIds.guideSeparator, 2);
        sViewsWithIds.put(ResourceIds.prayer_settings_row_subtitle, 3);
    }

    public PrayerSettingsRowBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids; the null argument means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PrayerSettingsRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The row base takes a plain Object component and an observable-field count, given here as
        // 0.
        super(bindingComponent, root, 0);
        // Each cast checks the type of the view at its slot; a mismatch throws ClassCastException,
        // and a missing id leaves null.
        final Guideline separatorGuide = (Guideline) bindings[2];
        final AppTextView subtitleText = (AppTextView) bindings[3];
        final AppTextView titleText = (AppTextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding in the root's tag so a recycled row view can return it.
        setRootTag(root);
        synchronized(this) {
                // Replaces the all-ones initial value with one pending bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // clears the pending rebind flag
    @Override
    public final void executeBindings() {
        // The rebind consists only of clearing the flags, since nothing is written to the views.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // true while a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void invalidateAll() {
        // Sets the bit under the lock, then asks for a rebind.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and keeps nothing.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this returns false.
        return false;
    }
}
