/*
 * Binds a CoordinatorLayout-rooted menu screen. Four ids map to slots 1 through 4, and mapBindings
 * fills a five-slot array. The list at slot 4 and the toolbar at slot 2 go to the
 * ListToolbarBindingBase constructor. The dirty flag is set to 1 when constructed and on
 * invalidateAll, cleared by executeBindings, and read by hasPendingBindings, each time under the
 * instance lock.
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
import com.fendevik.core_ui.views.AppTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PrayerMenuBinding extends ListToolbarBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids start at 1; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.appbar_prayer_menu, 1);
        sViewsWithIds.put(ResourceIds.toolbar_prayer_menu, 2);
        sViewsWithIds.put(ResourceIds.toolbar_title_prayer_menu, 3);
        sViewsWithIds.put(ResourceIds.prayerSettingsList, 4);
    }

    public PrayerMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots are the four ids plus the root; the null argument means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PrayerMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // prayerSettingsList was put at 4 and toolbar_prayer_menu at 2, and those indices are what
        // reach the base.
        super(bindingComponent, root, (RecyclerView) bindings[4], (Toolbar) bindings[2]);
        // These casts check that the app bar and title views have the expected types; a mismatch
        // throws ClassCastException.
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        final AppTextView toolbarTitle = (AppTextView) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found from the view.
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
        // The rebind only clears the flags; nothing is bound to the views.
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
        // Sets the bit under the lock, then requests a rebind.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Answers true for any id without storing the value.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no rebind is requested.
        return false;
    }
}
