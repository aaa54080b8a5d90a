package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

public final class PrayerNameTimeBinding extends PrayerNameTimeBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.prayer_name, 1);
        sViewsWithIds.put(app.res.ResourceIds.prayer_time, 2);
    }

    /**
     * There is no initialiser, so this starts at 0 and B() returns false until something sets a
     * bit.
     */
    public long mDirtyFlags ;

    @Override
    public final void A() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean B() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the views directly instead of looking them up through sViewsWithIds. layout becomes
     * the root field.
     */
    public PrayerNameTimeBinding(f0.b_2 bindingComponent, View root
        , AppTextView prayerName
        , AppTextView prayerTime
        , ConstraintLayout layout
        ) {
        super(bindingComponent, root, prayerName, prayerTime, layout);
    }

}
