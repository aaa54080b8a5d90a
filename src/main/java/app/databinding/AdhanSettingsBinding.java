/*
 * Binds the views of a CoordinatorLayout-rooted screen. The static table maps seven view ids to
 * slots 1 through 7, and the public constructor has mapBindings fill an eight-slot array from the
 * root. The private constructor then passes slots 6, 5 and 2 to AdhanSettingsBindingBase as the
 * bottom separator, settings list and toolbar. Rebind state is one long of dirty flags, read and
 * written under the instance lock: construction and invalidateAll set it to 1 and request a
 * rebind, and executeBindings clears it to 0, which is the value hasPendingBindings tests.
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

public final class AdhanSettingsBinding extends AdhanSettingsBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Numbering starts at 1 because slot 0 of the bindings array holds the root view; an id
        // missing from the layout leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.appbar_prayer_menu, 1);
        sViewsWithIds.put(ResourceIds.toolbar_prayer_menu, 2);
        sViewsWithIds.put(ResourceIds.toolbar_title_prayer_menu, 3);
        sViewsWithIds.put(ResourceIds.adhan_header_text, 4);
        sViewsWithIds.put(ResourceIds.settings_selection_list, 5);
        sViewsWithIds.put(ResourceIds.bottom_separator, 6);
        sViewsWithIds.put(ResourceIds.notification_description, 7);
    }

    public AdhanSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the seven mapped ids plus the root at slot 0; the null argument means no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private AdhanSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match the table: settings_selection_list was put at 5, so bindings[5]
        // becomes settingsSelectionList, and a wrong index would cast another view or throw
        // ClassCastException.
        super(bindingComponent, root, (View) bindings[6], (RecyclerView) bindings[5], (Toolbar) bindings[2]);
        final AppTextView headerText = (AppTextView) bindings[4];
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        final AppTextView descriptionText = (AppTextView) bindings[7];
        final AppTextView toolbarTitle = (AppTextView) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Stores this binding in the root's tag so it can be found again from the view.
        setRootTag(root);
        synchronized(this) {
                // The field initializer has just set every bit; narrowing the value to 1 marks one
                // pending first rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // clears the pending rebind flag
    @Override
    public final void executeBindings() {
        // No values flow into the views, so executing a rebind only resets the flags, and
        // hasPendingBindings then returns false until invalidateAll runs.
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

    /**
     * Sets the single dirty bit under the same lock as the other flag accesses, then schedules a
     * rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stores nothing and returns true for any id and value.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * The base was given zero observable fields, so this returns false and never asks for a
     * rebind.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
