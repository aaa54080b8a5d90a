/*
 * Binds the CoordinatorLayout-rooted prayer times screen. Nineteen ids map to slots 1 through 19,
 * and mapBindings fills a twenty-slot array. Sixteen of those slots go to PrayerTimesBindingBase
 * in the order of its constructor, and slots 1, 3 and 8 are cast here. Rebind state is one long of
 * dirty flags under the instance lock: 1 after construction or invalidateAll, 0 after
 * executeBindings, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;
import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PrayerTimesBinding extends PrayerTimesBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Numbering starts at 1 because slot 0 is the root; a table id absent from the layout
        // leaves a null slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.appBarLayout, 1);
        sViewsWithIds.put(ResourceIds.toolbar_prayer_times, 2);
        sViewsWithIds.put(ResourceIds.toolbar_tile_prayer_times, 3);
        sViewsWithIds.put(ResourceIds.toolbar_subtitle_prayer_times, 4);
        sViewsWithIds.put(ResourceIds.toolbar_title_click_view, 5);
        sViewsWithIds.put(ResourceIds.prayerListHeader, 6);
        sViewsWithIds.put(ResourceIds.prayer_timer_since_text, 7);
        sViewsWithIds.put(ResourceIds.prayer_timer_container, 8);
        sViewsWithIds.put(ResourceIds.prayer_timer, 9);
        sViewsWithIds.put(ResourceIds.prayer_timer_seconds, 10);
        sViewsWithIds.put(ResourceIds.prayerDateOverlay, 11);
        sViewsWithIds.put(ResourceIds.prayer_date_container, 12);
        sViewsWithIds.put(ResourceIds.prayer_date, 13);
        sViewsWithIds.put(ResourceIds.prater_date_separator, 14);
        sViewsWithIds.put(ResourceIds.prayer_date_hijri, 15);
        sViewsWithIds.put(ResourceIds.prayer_previous_day, 16);
        sViewsWithIds.put(ResourceIds.prayer_next_day, 17);
        sViewsWithIds.put(ResourceIds.prayerViewPager, 18);
        sViewsWithIds.put(ResourceIds.touchViewPager, 19);
    }

    public PrayerTimesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots hold the nineteen ids plus the root; the null argument means no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private PrayerTimesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order. For example, prayer_next_day at
        // 17 is passed before prayer_previous_day at 16, so nextDayButton gets slot 17. Because
        // both are AppButton, swapping the two would compile and reverse the day buttons.
        super(bindingComponent, root, (View) bindings[14], (AppTextView) bindings[13], (ConstraintLayout) bindings[12], (AppTextView) bindings[15], (View) bindings[11], (ConstraintLayout) bindings[6], (AppButton) bindings[17], (AppButton) bindings[16], (AppTextView) bindings[9], (AppTextView) bindings[10], (AppTextView) bindings[7], (ViewPager2) bindings[18], (Toolbar) bindings[2], (AppTextView) bindings[4], (View) bindings[5], (View) bindings[19]);
        // Casting the app bar, the timer container and the title checks their types; a mismatch
        // throws ClassCastException.
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        final ConstraintLayout timerContainer = (ConstraintLayout) bindings[8];
        final AppTextView toolbarTitle = (AppTextView) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Stores this binding in the root's tag so it can be found from the view.
        setRootTag(root);
        synchronized(this) {
                // Replaces the all-ones initial value with one pending bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // clears the pending rebind flag
    @Override
    public final void executeBindings() {
        // The rebind only zeroes the flags, since no expressions are bound into the views.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // true while a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void invalidateAll() {
        // Sets the bit under the lock, then schedules a rebind.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields means no change ever requests a rebind.
        return false;
    }
}
