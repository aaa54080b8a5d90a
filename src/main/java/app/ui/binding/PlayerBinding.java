/*
 * Builds a binding from a fifteen-slot array that mapBindings fills from the root using sViewIds,
 * passing eleven slots to PlayerBarBinding in its parameter order. Slots 2, 5 and 6 are cast only
 * to locals, and slot 0 is the top CoordinatorLayout whose tag is cleared. The constructor then
 * stores the binding on the root and sets mDirtyFlags to 1 before requestRebind. executeBindings
 * resets the flag to 0 without touching any view, and invalidateAll repeats the flag-and-request
 * step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PlayerBinding extends PlayerBarBinding {
    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Fourteen ids fill slots 1 to 14; slot 0 has no entry, so mapBindings below is asked for
        // 15 slots.
        sViewIds.put(2131362508, 1);
        sViewIds.put(2131362507, 2);
        sViewIds.put(2131362403, 3);
        sViewIds.put(2131362331, 4);
        sViewIds.put(2131362390, 5);
        sViewIds.put(2131362322, 6);
        sViewIds.put(2131362326, 7);
        sViewIds.put(2131362327, 8);
        sViewIds.put(2131362323, 9);
        sViewIds.put(2131362328, 10);
        sViewIds.put(2131362329, 11);
        sViewIds.put(2131362325, 12);
        sViewIds.put(2131362324, 13);
        sViewIds.put(2131362330, 14);
    }

    public PlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewIds));
    }
    private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 9 playButton, 13 seekBar, 12 frameLayout, 7 nextButton, 8 previousButton,
        // 10 controlsLayout, 11 titleText, 14 divider, 4 bottomLayout, 3 toolbar, 1 viewPager.
        super(bindingComponent, root, (AppCompatImageButton) bindings[9], (AppCompatSeekBar) bindings[13], (FrameLayout) bindings[12], (AppCompatImageButton) bindings[7], (AppCompatImageButton) bindings[8], (ConstraintLayout) bindings[10],
                (AppTextView) bindings[11], (View) bindings[14], (ConstraintLayout) bindings[4], (Toolbar) bindings[3], (ViewPager) bindings[1]);
        // Slots 6, 5 and 2 are first cast in this block, so a view of another type in one of them
        // throws ClassCastException here, after super has already stored the other fields.
        AppTextView headerText = (AppTextView) bindings[6];
        AppCompatImageButton playButton = (AppCompatImageButton) bindings[9];
        AppCompatSeekBar seekBar = (AppCompatSeekBar) bindings[13];
        FrameLayout frameLayout = (FrameLayout) bindings[12];
        AppCompatImageButton nextButton = (AppCompatImageButton) bindings[7];
        AppCompatImageButton previousButton = (AppCompatImageButton) bindings[8];
        ConstraintLayout controlsLayout = (ConstraintLayout) bindings[10];
        AppTextView titleText = (AppTextView) bindings[11];
        View divider = (View) bindings[14];
        ConstraintLayout bottomLayout = (ConstraintLayout) bindings[4];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[5];
        Toolbar toolbar = (Toolbar) bindings[3];
        CoordinatorLayout pagerContainer = (CoordinatorLayout) bindings[2];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Runs after slot 0's tag is cleared; when slot 0 is the root, the reverse order would
        // wipe the binding this call stores.
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
