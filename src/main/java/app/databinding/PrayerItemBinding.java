/*
 * Exposes a prayer row's name, time, time suffix, notification icon, alarm click area and root
 * layout as fields. The public constructor maps eight slots. The private one casts six of them
 * into the base, including the root in slot 0, clears the root's plain tag, registers the binding
 * and requests one rebind, which only resets mDirtyFlags.
 */
package app.databinding;

import android.view.View;

public final class PrayerItemBinding extends PrayerItemBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 and 7, the two guide ids, are mapped but not passed to the base.
        sViewsWithIds.put(app.res.ResourceIds.prayer_name, 1);
        sViewsWithIds.put(app.res.ResourceIds.prayer_time, 2);
        sViewsWithIds.put(app.res.ResourceIds.prayer_time_suffix, 3);
        sViewsWithIds.put(app.res.ResourceIds.prayer_notification, 4);
        sViewsWithIds.put(app.res.ResourceIds.prayer_alarm_click_view, 5);
        sViewsWithIds.put(app.res.ResourceIds.guidePrayerTime, 6);
        sViewsWithIds.put(app.res.ResourceIds.guideEndIcon, 7);
    }

    public long mDirtyFlags = -1L;

    public PrayerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    // bindings holds the views looked up by id; index 0 is the layout root
    private PrayerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the base's root ConstraintLayout field, so the layout root must be a
        // ConstraintLayout or the cast throws.
        super(bindingComponent, root
            , (android.view.View) bindings[5]
            , (com.fendevik.core_ui.views.AppTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.fendevik.core_ui.views.AppTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.fendevik.core_ui.views.AppTextView) bindings[3]
            );
        // this.root is that field; the bare root is the constructor's View parameter, which
        // shadows the field and is what setRootTag receives.
        this.root.setTag(null);
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
