/*
 * Binds a ConstraintLayout-rooted layout. Five view ids map to slots 1 through 5, mapBindings
 * fills a six-slot array, and slots 3, 4 and 5 go to LocationSelectionBindingBase as the automatic
 * and manual detection views and the separator. The dirty flag is set to 1 at construction and by
 * invalidateAll, and cleared by executeBindings; hasPendingBindings reports whether it is nonzero.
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

public final class LocationSelectionBinding extends LocationSelectionBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.selection_title, 1);
        sViewsWithIds.put(ResourceIds.guideTop, 2);
        sViewsWithIds.put(ResourceIds.detect_location_automatically, 3);
        sViewsWithIds.put(ResourceIds.detect_location_manually, 4);
        sViewsWithIds.put(ResourceIds.separator, 5);
    }

    public LocationSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LocationSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // detect_location_automatically sits at 3 and detect_location_manually at 4, so swapping
        // these two indices would compile but swap the two public fields.
        super(bindingComponent, root, (AppTextView) bindings[3], (AppTextView) bindings[4], (View) bindings[5]);
        // Each cast checks the view's type and throws ClassCastException on a mismatch; a slot
        // left null passes the cast.
        final Guideline topGuide = (Guideline) bindings[2];
        final AppTextView selectionTitle = (AppTextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Replaces the all-ones initial value with one bit for the pending first rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // clears the pending rebind flag
    @Override
    public final void executeBindings() {
        // Clearing to 0 is the whole rebind, because nothing is bound into the views.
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
        // Sets the dirty bit under the lock and then requests a rebind.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }
}
