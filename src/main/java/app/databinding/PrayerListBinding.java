/*
 * Binds a ConstraintLayout-rooted layout whose one mapped id, prayerList, takes slot 1 of a
 * two-slot array. That RecyclerView is passed to PrayerListBindingBase. The dirty flag becomes 1
 * at construction and on invalidateAll, and returns to 0 in executeBindings; hasPendingBindings
 * tests it under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PrayerListBinding extends PrayerListBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, because slot 0 of the bindings array holds the root.
        sViewsWithIds.put(ResourceIds.prayerList, 1);
    }

    public PrayerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the list at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private PrayerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the prayerList id from the table; if the layout lacks that id, the slot
        // stays null.
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Puts this binding in the root's tag for later lookup from the view.
        setRootTag(root);
        synchronized(this) {
                // Narrows the all-ones initializer value to the single pending bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // clears the pending rebind flag
    @Override
    public final void executeBindings() {
        // Clearing the flag completes the rebind, since no values are written to views.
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
        // Sets the bit under the lock before requesting the rebind.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true and stores nothing.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }
}
