package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import f0.b_2;
import f0.d_2;

/**
 * Smallest binding here: a ConstraintLayout at slot 0 and the list at slot 1.
 */
public final class PrayerListBinding extends PrayerListBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.prayerList, 1);
    }

    public PrayerListBinding(@Nullable b_2 bindingComponent, @NonNull View root) {
        // Size 2 is the one mapped slot, 1, plus one.
        this(bindingComponent, root, d_2.E(root, 2, sViewsWithIds));
    }

    private PrayerListBinding(b_2 bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to RecyclerView. A different view type under that id fails at run time.
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        G(root);
        synchronized(this) {
                // Overwrites the all-ones initializer with 1, so B() is true until A() runs.
                mDirtyFlags = 0x1L;
        }
        F();
    }

    // clears the pending rebind flag
    @Override
    public final void A() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // true while a rebind is pending
    @Override
    public final boolean B() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
