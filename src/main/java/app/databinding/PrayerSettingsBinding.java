/*
 * Binds a CoordinatorLayout-rooted settings screen. Nine ids map to slots 1 through 9, and
 * mapBindings fills a ten-slot array. Eight of those slots go to PrayerSettingsBindingBase in the
 * order of its constructor, not in slot order, and slot 1 is cast here. Rebind state is one long
 * of dirty flags held under the instance lock: 1 after construction or invalidateAll, 0 after
 * executeBindings, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;
import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PrayerSettingsBinding extends PrayerSettingsBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root, so numbering begins at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.appbar_prayer_menu, 1);
        sViewsWithIds.put(ResourceIds.toolbar_prayer_menu, 2);
        sViewsWithIds.put(ResourceIds.toolbar_title_prayer_menu, 3);
        sViewsWithIds.put(ResourceIds.prayer_list, 4);
        sViewsWithIds.put(ResourceIds.top_separator, 5);
        sViewsWithIds.put(ResourceIds.top_space, 6);
        sViewsWithIds.put(ResourceIds.settings_selection_list, 7);
        sViewsWithIds.put(ResourceIds.bottom_separator, 8);
        sViewsWithIds.put(ResourceIds.settings_correction_reset_all, 9);
    }

    public PrayerSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the nine ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private PrayerSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not the slot order: bottom_separator at 8 comes
        // first and settings_correction_reset_all at 9 third, so each index must be checked
        // against the table when either list changes.
        super(bindingComponent, root, (View) bindings[8], (RecyclerView) bindings[4], (AppButton) bindings[9], (RecyclerView) bindings[7], (Toolbar) bindings[2], (AppTextView) bindings[3], (View) bindings[5], (View) bindings[6]);
        // Casting the app bar checks its type; a mismatch throws ClassCastException.
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Stores this binding in the root's tag for lookup from the view.
        setRootTag(root);
        synchronized(this) {
                // Narrows the all-ones initializer value to one pending bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // clears the pending rebind flag
    @Override
    public final void executeBindings() {
        // Executing a rebind means only zeroing the flags, because no expressions are bound.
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
        // Marks the binding dirty under the lock and schedules a rebind.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any id.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields, no change causes a rebind.
        return false;
    }
}
