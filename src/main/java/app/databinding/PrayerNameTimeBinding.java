/*
 * Binds a prayer name and time row whose views are supplied by the caller rather than mapped here.
 * mapViews lets code outside the class map a root into three slots, and the caller then passes the
 * views to the public constructor. That constructor neither registers the binding on the root nor
 * requests a rebind.
 */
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
     * Has no initializer, so it starts at 0, and hasPendingBindings stays false until
     * invalidateAll sets it to 1.
     */
    public long mDirtyFlags ;

    /**
     * The views of a row_prayer_settings_detail_prayer root in their slots, for the mapper, which
     * builds this binding inline (mapBindings is protected).
     */
    public static Object[] mapViews(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus prayer_name and prayer_time.
        return mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public PrayerNameTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , AppTextView prayerName
        , AppTextView prayerTime
        , ConstraintLayout layout
        ) {
        // Only forwards the views to the base; nothing is tagged or scheduled.
        super(bindingComponent, root, prayerName, prayerTime, layout);
    }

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
