/*
 * Binds a ConstraintLayout-rooted onboarding layout. Five ids map to slots 1 through 5, and
 * mapBindings fills a six-slot array from the root. Slot 5 becomes the cancel text and slot 4 the
 * detect button on OnboardLocationBindingBase. Construction and invalidateAll set the synchronized
 * dirty flag to 1 and request a rebind; executeBindings resets it to 0, and hasPendingBindings
 * returns whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class OnboardLocationBinding extends OnboardLocationBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root view, so the mapped ids take 1 through 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.prayer_onboard_pin_imageview, 1);
        sViewsWithIds.put(ResourceIds.prayer_onboard_detect_location, 2);
        sViewsWithIds.put(ResourceIds.prayer_onboard_detect_loc_message, 3);
        sViewsWithIds.put(ResourceIds.prayer_onboard_det_loc_button, 4);
        sViewsWithIds.put(ResourceIds.location_error_cancel, 5);
    }

    public OnboardLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots equal five ids plus the root; the null argument means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private OnboardLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is cancel, then button, so location_error_cancel (slot 5) comes
        // before prayer_onboard_det_loc_button (slot 4).
        super(bindingComponent, root, (AppTextView) bindings[5], (AppButton) bindings[4]);
        final AppTextView detectLocationMessage = (AppTextView) bindings[3];
        final AppTextView detectLocationTitle = (AppTextView) bindings[2];
        // The pin image is cast to AppCompatImageView; a different view type at that id throws
        // ClassCastException.
        final AppCompatImageView pinImage = (AppCompatImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding in the root's tag so the binding can be recovered from the view.
        setRootTag(root);
        synchronized(this) {
                // Overrides the all-ones field initializer so exactly one bit marks the first
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // clears the pending rebind flag
    @Override
    public final void executeBindings() {
        // Executing a rebind just zeroes the flags, since no expressions are bound.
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
     * Marks the binding dirty under the lock, then schedules a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Keeps nothing and answers true for every variable id.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * With zero observable fields there is nothing to react to, so this returns false.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
