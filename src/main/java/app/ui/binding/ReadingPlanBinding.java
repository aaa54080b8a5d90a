/*
 * Builds a binding from a 25-slot array that mapBindings fills from the root through sViewIds,
 * passing twenty slots by position to BaseDetailBinding. Slots 8, 16, 17 and 24 go only to locals
 * here. Slot 0 is the top CoordinatorLayout, whose tag is cleared before the binding is stored on
 * the root. mDirtyFlags is set to 1 in the constructor and by invalidateAll, each followed by
 * requestRebind, and executeBindings resets it to 0 without setting any view value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppProgressBar;
import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ReadingPlanBinding extends BaseDetailBinding {
    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // 24 ids map one to one to slots 1 to 24, so the array below needs 25 slots, with slot 0
        // left for the top layout.
        sViewIds.put(2131362692, 1);
        sViewIds.put(2131362685, 2);
        sViewIds.put(2131362686, 3);
        sViewIds.put(2131362694, 4);
        sViewIds.put(2131362240, 5);
        sViewIds.put(2131362239, 6);
        sViewIds.put(2131362697, 7);
        sViewIds.put(2131362691, 8);
        sViewIds.put(2131362687, 9);
        sViewIds.put(2131362688, 10);
        sViewIds.put(2131362689, 11);
        sViewIds.put(2131362690, 12);
        sViewIds.put(2131362698, 13);
        sViewIds.put(2131361972, 14);
        sViewIds.put(2131362699, 15);
        sViewIds.put(2131362148, 16);
        sViewIds.put(2131362143, 17);
        sViewIds.put(2131362684, 18);
        sViewIds.put(2131362693, 19);
        sViewIds.put(2131362072, 20);
        sViewIds.put(2131362071, 21);
        sViewIds.put(2131361971, 22);
        sViewIds.put(2131362696, 23);
        sViewIds.put(2131362695, 24);
    }

    public ReadingPlanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewIds));
    }
    private ReadingPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed, in order: 22, 14, 21, 20, 6, 5, 18, 19, 4, 23, 2, 7, 3, 9, 10, 11, 12, 13,
        // 15, 1. For example, the first argument is slot 22 as an AppButton and the last is slot 1
        // as a Toolbar.
        super(bindingComponent, root, (AppButton) bindings[22], (AppButton) bindings[14], (AppTextView) bindings[21], (AppTextView) bindings[20],
                (AppTextView) bindings[6], (AppTextView) bindings[5], (ConstraintLayout) bindings[18], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[4], (FrameLayout) bindings[23], (AppTextView) bindings[2],
                (AppTextView) bindings[7], (ConstraintLayout) bindings[3], (AppButton) bindings[9], (AppButton) bindings[10], (AppButton) bindings[11], (AppButton) bindings[12],
                (AppProgressBar) bindings[13], (AppTextView) bindings[15], (Toolbar) bindings[1]);
        // Each cast throws ClassCastException if the view in that slot has another type. These
        // casts used to run before super(...); the arguments are now cast inline.
        AppButton awardButton = (AppButton) bindings[22];
        AppButton actionButton = (AppButton) bindings[14];
        AppTextView compoundVideoTitleTv = (AppTextView) bindings[21];
        AppTextView compoundModeButton = (AppTextView) bindings[20];
        // Slots 17 and 16 are cast only here, to Guideline, so a different view type in either
        // throws at these lines after super has run.
        Guideline firstGuideline = (Guideline) bindings[17];
        Guideline secondGuideline = (Guideline) bindings[16];
        AppTextView infoTitle = (AppTextView) bindings[6];
        AppTextView infoText = (AppTextView) bindings[5];
        ConstraintLayout infoViewMarker = (ConstraintLayout) bindings[18];
        AppCompatImageView infoViewMarkerIcon = (AppCompatImageView) bindings[19];
        AppCompatImageView infoViewIcon = (AppCompatImageView) bindings[4];
        // Slot 24 is a second AppProgressBar, separate from slot 13, which the superclass
        // receives.
        AppProgressBar loadingBar = (AppProgressBar) bindings[24];
        FrameLayout mainContent = (FrameLayout) bindings[23];
        AppTextView titleText = (AppTextView) bindings[2];
        AppTextView detailText = (AppTextView) bindings[7];
        ConstraintLayout infoView = (ConstraintLayout) bindings[3];
        AppButton mondayState = (AppButton) bindings[9];
        AppButton saturdayState = (AppButton) bindings[10];
        AppButton sundayState = (AppButton) bindings[11];
        AppButton thursdayState = (AppButton) bindings[12];
        // Slot 8, a ConstraintLayout, is likewise cast only in this block.
        ConstraintLayout daysLayout = (ConstraintLayout) bindings[8];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Comes after the tag clear on slot 0, because when slot 0 is the root a later clear would
        // erase the binding stored here.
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
                // Resetting to 0 makes hasPendingBindings false until invalidateAll sets the flag
                // again.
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
        // Accepts every variable id and keeps nothing.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
