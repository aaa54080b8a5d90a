package app.databinding;

import android.view.View;

public final class PrayerSettingsHeaderBinding extends PrayerSettingsHeaderBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.prayer_settings_header_title, 1);
    }

    public long mDirtyFlags = -1L;

    public PrayerSettingsHeaderBinding(f0.b_2 bindingComponent, View root) {
        // 2 covers the root at slot 0 and the header title at slot 1.
        this(bindingComponent, root, f0.d_2.E(root, 2, sViewsWithIds));
    }
    // bindings holds the views looked up by id; index 0 is the layout root
    private PrayerSettingsHeaderBinding(f0.b_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.fendevik.core_ui.views.AppTextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        G(root);
        synchronized(this) {
                // 1L keeps B() true after construction, as the -1L initialiser did, until A() sets
                // the flags to 0.
                mDirtyFlags = 1L;
        }
        F();
    }

    @Override
    public final void A() {
        synchronized(this) {
            mDirtyFlags = 0L;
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

}
