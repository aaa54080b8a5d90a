/*
 * Ties the views of the reading-plan dashboard layout to the view fields of WirdScreenBinding. The
 * public constructor collects the root and thirteen id'd views into an array, and the private one
 * casts each slot to its view type and passes them to the superclass. No variables or observable
 * fields are bound, so a rebind only clears the dirty flag that invalidateAll sets.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.fendevik.core_ui.views.AppProgressView;
import com.fendevik.core_ui.views.AppTextView;
import com.torvavan.android.R;
import com.torvavan.android.ui.views.custom.WirdCard;

import app.ui.binding.WirdScreenBinding;

/** Binding of fragment_current_wird (the reading-plan dashboard), as the main DataBinderMapperImpl builds it. */
public final class CurrentWirdBinding extends WirdScreenBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
     * CoordinatorLayout, which has no entry, so these ids take slots 1 to 13.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.current_wird_card, 2);
        sViewsWithIds.put(R.id.wird_content_frame, 3);
        sViewsWithIds.put(R.id.wird_header_card, 4);
        sViewsWithIds.put(R.id.wird_header_icon, 5);
        sViewsWithIds.put(R.id.wird_done_text, 6);
        sViewsWithIds.put(R.id.wird_offset_text, 7);
        sViewsWithIds.put(R.id.wird_offset_icon, 8);
        sViewsWithIds.put(R.id.wird_count_divider, 9);
        sViewsWithIds.put(R.id.wird_left_text, 10);
        sViewsWithIds.put(R.id.wird_progress, 11);
        sViewsWithIds.put(R.id.wird_footer_card, 12);
        sViewsWithIds.put(R.id.wird_footer_text, 13);
    }

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll sets the single
     * bit used here.
     */
    public long mDirtyFlags = -1L;

    public CurrentWirdBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the slot count: the root plus the thirteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private CurrentWirdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers in sViewsWithIds; for example slot 2 is
        // R.id.current_wird_card and is cast to WirdCard, so a layout that changes that view's
        // type fails here.
        super(bindingComponent, root, (WirdCard) bindings[2], (FrameLayout) bindings[3], (CardView) bindings[4],
                (AppCompatImageView) bindings[5], (AppTextView) bindings[6], (AppTextView) bindings[7],
                (AppCompatImageView) bindings[8], (View) bindings[9], (AppTextView) bindings[10],
                (AppProgressView) bindings[11], (CoordinatorLayout) bindings[0], (CardView) bindings[12],
                (AppTextView) bindings[13], (Toolbar) bindings[1]);
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this object's lock, as hasPendingBindings and executeBindings are, so a flag
        // written on one thread is seen on another.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, a pending rebind only resets the flag, after which hasPendingBindings
     * returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
