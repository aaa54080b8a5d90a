/*
 * Binds the views of the prayer onboarding layout. A static table gives each of fifteen id'd views
 * a slot, mapBindings fills a sixteen-slot array whose slot 0 is the root, and the constructor
 * hands nine of those slots to OnboardingBindingBase. The layout has no variables, so the dirty
 * flag only records whether a rebind is pending: the constructor's invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.view.View;

/**
 * Binding of fragment_prayer_setup (PrayerSetupFragment reads it as OnboardingBindingBase). The nine
 * base fields take the nine id'd views in the alphabetical order of their ids, as the generated
 * bases do; the other ids of the layout only have slots.
 */
public final class FragmentPrayerSetupBinding extends OnboardingBindingBase {

    /**
     * Maps resource id to slot index. Slots 1 to 15 belong to the views and slot 0 to the root,
     * which is why mapBindings is asked for 16 slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.appbar_prayer_onboard, 1);
        sViewsWithIds.put(app.res.ResourceIds.toolbar_prayer_onboard, 2);
        sViewsWithIds.put(app.res.ResourceIds.toolbar_title_prayer_onboard, 3);
        sViewsWithIds.put(app.res.ResourceIds.prayer_onboard_pin_background, 4);
        sViewsWithIds.put(app.res.ResourceIds.prayer_onboard_pin_imageview, 5);
        sViewsWithIds.put(app.res.ResourceIds.prayer_onboard_pin_draweeview, 6);
        sViewsWithIds.put(app.res.ResourceIds.prayer_onboard_loader_container, 7);
        sViewsWithIds.put(app.res.ResourceIds.prayer_onboard_loader, 8);
        sViewsWithIds.put(app.res.ResourceIds.prayer_onboard_detect_location, 9);
        sViewsWithIds.put(app.res.ResourceIds.prayer_onboard_detect_loc_message, 10);
        sViewsWithIds.put(app.res.ResourceIds.desc_separator, 11);
        sViewsWithIds.put(app.res.ResourceIds.prayer_onboard_loc_address, 12);
        sViewsWithIds.put(app.res.ResourceIds.guideDetectButton, 13);
        sViewsWithIds.put(app.res.ResourceIds.prayer_onboard_det_loc_button, 14);
        sViewsWithIds.put(app.res.ResourceIds.prayer_onboard_skip_now, 15);
    }

    /**
     * Every bit is set at first, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    public long mDirtyFlags = -1L;

    public FragmentPrayerSetupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentPrayerSetupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 3, 4, 8 and 13 are mapped but reach no field. Each cast must fit the view
        // inflated for that id, or construction throws ClassCastException.
        super(bindingComponent, root
            , (View) bindings[11]
            , (com.fendevik.core_ui.views.AppButton) bindings[14]
            , (com.fendevik.core_ui.views.AppTextView) bindings[10]
            , (com.fendevik.core_ui.views.AppTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (com.fendevik.core_ui.views.AppTextView) bindings[12]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.fendevik.core_ui.views.AppTextView) bindings[15]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be found again from the view, then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and keeps nothing, since no view here reads a variable.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
