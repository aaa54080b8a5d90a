/*
 * Binds a CoordinatorLayout-rooted sound-selection screen. Thirteen ids map to slots 1 through 13,
 * and mapBindings fills a fourteen-slot array. Ten slots go to PrayerSoundSelectionBindingBase in
 * its constructor's order, while slots 1, 5 and 7 are cast here. The dirty flag, accessed under
 * the instance lock, is 1 after construction or invalidateAll and 0 after executeBindings, and
 * hasPendingBindings returns whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;
import com.fendevik.core_ui.views.AppTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PrayerSoundSelectionBinding extends PrayerSoundSelectionBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids start at 1 because slot 0 of the array is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.appbar_prayer_sound_selection, 1);
        sViewsWithIds.put(ResourceIds.toolbar_prayer_sound_selection, 2);
        sViewsWithIds.put(ResourceIds.toolbar_title_prayer_sound_selection, 3);
        sViewsWithIds.put(ResourceIds.nestedScrollView, 4);
        sViewsWithIds.put(ResourceIds.pre_adhan_title_text, 5);
        sViewsWithIds.put(ResourceIds.pre_adhan_reminder_view, 6);
        sViewsWithIds.put(ResourceIds.pre_adhan_reminder_title, 7);
        sViewsWithIds.put(ResourceIds.pre_adhan_reminder_time, 8);
        sViewsWithIds.put(ResourceIds.pre_adhan_click_view, 9);
        sViewsWithIds.put(ResourceIds.top_separator, 10);
        sViewsWithIds.put(ResourceIds.top_space, 11);
        sViewsWithIds.put(ResourceIds.adhan_header_text, 12);
        sViewsWithIds.put(ResourceIds.prayer_sound_selection_list, 13);
    }

    public PrayerSoundSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots hold the thirteen ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private PrayerSoundSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: adhan_header_text at 12 first, then
        // nestedScrollView at 4 and prayer_sound_selection_list at 13. Changing either the table
        // or this list without the other shifts views into the wrong fields or throws
        // ClassCastException.
        super(bindingComponent, root, (AppTextView) bindings[12], (NestedScrollView) bindings[4], (RecyclerView) bindings[13], (View) bindings[9], (AppTextView) bindings[8], (ConstraintLayout) bindings[6], (Toolbar) bindings[2], (AppTextView) bindings[3], (View) bindings[10], (View) bindings[11]);
        // These casts verify the types of views that are not passed to the base; a null slot
        // passes the cast.
        final AppTextView preAdhanTitleText = (AppTextView) bindings[5];
        final AppTextView preAdhanReminderTitle = (AppTextView) bindings[7];
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Puts this binding in the root's tag for later lookup.
        setRootTag(root);
        synchronized(this) {
                // Narrows the all-ones initializer to the single pending bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // clears the pending rebind flag
    @Override
    public final void executeBindings() {
        // Clearing the flags is the entire rebind, as nothing is bound to the views.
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
        // Sets the bit under the lock and requests a rebind.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never triggers a rebind.
        return false;
    }
}
