/*
 * Builds a binding from a 35-slot array for a layout of ten cards, each with a SimpleDraweeView
 * image and an AppTextView text, plus an AppBarLayout, a Toolbar, a title AppTextView and a
 * ScrollView under a top CoordinatorLayout. mapBindings fills the array from the root through
 * sViewIds, and the private constructor hands twelve of its slots to CardsBinding; the image, text
 * and bar views stay in locals. The constructor then clears slot 0's tag, registers on the root
 * and marks a rebind. After that, mDirtyFlags moves between 1, set here and by invalidateAll, and
 * 0, set by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ProfileBinding extends CardsBinding {
    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // All 34 ids map to distinct slots 1 to 34; slot 0 gets no entry and is read below as the
        // top CoordinatorLayout.
        sViewIds.put(2131361906, 1);
        sViewIds.put(2131362706, 2);
        sViewIds.put(2131362722, 3);
        sViewIds.put(2131361922, 4);
        sViewIds.put(2131362294, 5);
        sViewIds.put(2131362296, 6);
        sViewIds.put(2131362295, 7);
        sViewIds.put(2131362344, 8);
        sViewIds.put(2131362347, 9);
        sViewIds.put(2131362345, 10);
        sViewIds.put(2131362604, 11);
        sViewIds.put(2131362606, 12);
        sViewIds.put(2131362605, 13);
        sViewIds.put(2131361876, 14);
        sViewIds.put(2131362428, 15);
        sViewIds.put(2131361877, 16);
        sViewIds.put(2131362769, 17);
        sViewIds.put(2131362771, 18);
        sViewIds.put(2131362770, 19);
        sViewIds.put(2131362247, 20);
        sViewIds.put(2131362249, 21);
        sViewIds.put(2131362248, 22);
        sViewIds.put(2131362083, 23);
        sViewIds.put(2131362087, 24);
        sViewIds.put(2131362084, 25);
        sViewIds.put(2131362085, 26);
        sViewIds.put(2131362506, 27);
        sViewIds.put(2131362086, 28);
        sViewIds.put(2131362748, 29);
        sViewIds.put(2131362750, 30);
        sViewIds.put(2131362749, 31);
        sViewIds.put(2131362526, 32);
        sViewIds.put(2131362528, 33);
        sViewIds.put(2131362527, 34);
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewIds));
    }
    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By position: slot 14 topCard, 4 scrollContent, 23 cardA, 26 cardB, 0 rootLayout, 20
        // cardC, 5 cardD, 8 cardE, 32 cardF, 11 cardG, 29 cardH and 17 cardI.
        super(bindingComponent, root, (CardView) bindings[14], (ScrollView) bindings[4], (CardView) bindings[23], (CardView) bindings[26], (CoordinatorLayout) bindings[0], (CardView) bindings[20], (CardView) bindings[5], (CardView) bindings[8], (CardView) bindings[32],
                (CardView) bindings[11], (CardView) bindings[29], (CardView) bindings[17]);
        // 35 is one past the highest slot read below (34).
        // Each card at slot n has its image at n+1 and its text at n+2. For example, topCard is
        // 14, its image 15 and its text 16, and cardF is 32, 33, 34.
        CardView topCard = (CardView) bindings[14];
        // Image and text slots are never passed to super, so each of these casts is the first
        // check of that slot's type.
        AppTextView topCardText = (AppTextView) bindings[16];
        // Slots 1 to 3 (AppBarLayout, Toolbar, AppTextView) reach no CardsBinding field; a type
        // mismatch in them throws at their casts in this block.
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        ScrollView scrollContent = (ScrollView) bindings[4];
        CardView cardA = (CardView) bindings[23];
        AppTextView cardAText = (AppTextView) bindings[25];
        SimpleDraweeView cardAImage = (SimpleDraweeView) bindings[24];
        CardView cardB = (CardView) bindings[26];
        AppTextView cardBText = (AppTextView) bindings[28];
        CoordinatorLayout rootLayout = (CoordinatorLayout) bindings[0];
        CardView cardC = (CardView) bindings[20];
        AppTextView cardCText = (AppTextView) bindings[22];
        SimpleDraweeView cardCImage = (SimpleDraweeView) bindings[21];
        CardView cardD = (CardView) bindings[5];
        AppTextView cardDText = (AppTextView) bindings[7];
        SimpleDraweeView cardDImage = (SimpleDraweeView) bindings[6];
        CardView cardE = (CardView) bindings[8];
        AppTextView cardEText = (AppTextView) bindings[10];
        SimpleDraweeView cardEImage = (SimpleDraweeView) bindings[9];
        SimpleDraweeView topCardImage = (SimpleDraweeView) bindings[15];
        SimpleDraweeView cardBImage = (SimpleDraweeView) bindings[27];
        CardView cardF = (CardView) bindings[32];
        AppTextView cardFText = (AppTextView) bindings[34];
        SimpleDraweeView cardFImage = (SimpleDraweeView) bindings[33];
        CardView cardG = (CardView) bindings[11];
        AppTextView cardGText = (AppTextView) bindings[13];
        SimpleDraweeView cardGImage = (SimpleDraweeView) bindings[12];
        Toolbar toolbar = (Toolbar) bindings[2];
        AppTextView titleText = (AppTextView) bindings[3];
        SimpleDraweeView cardHImage = (SimpleDraweeView) bindings[30];
        CardView cardH = (CardView) bindings[29];
        AppTextView cardHText = (AppTextView) bindings[31];
        CardView cardI = (CardView) bindings[17];
        AppTextView cardIText = (AppTextView) bindings[19];
        SimpleDraweeView cardIImage = (SimpleDraweeView) bindings[18];
        // Card order in this argument list (A, B, C...) differs from slot order, so match each
        // card by name, not by its position in sViewIds.
        // Must follow super(...), because rootLayout is the field CardsBinding assigns. It holds
        // the same view as slot 0.
        this.rootLayout.setTag(null);
        // Follows the tag clear on rootLayout; with slot 0 as the root, reversing the two would
        // erase the binding this call stores.
        setRootTag(root);
        synchronized (this) {
            // Starting at 1 makes hasPendingBindings true until the scheduled pass runs
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers use, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Clearing to 0 is the only work done; no view receives a value from this binding.
                mDirtyFlags = 0L;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void invalidateAll() {
        // Resets to 1 even if a pass already ran, so the following requestRebind leads to another
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable as accepted without storing it.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever calls for a rebind.
        return false;
    }
}
