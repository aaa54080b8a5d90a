/*
 * On a tap in the prayer list, jumps back to today's page, or the next one when showNextDay is
 * set, if another day is displayed. On today's page it instead focuses the tapped prayer and
 * restarts the countdown. Taps made during a touch move or a swipe are ignored.
 */
package app.ui.settings;

import app.qibla.PrayerDayFragment;
import app.qibla.PrayerMainFragment;

import callbacks.PrayerItemCallback;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvavan.android.prayer.services.utils.PrayerPreferences;

public final class PrayerRowClickListener implements View.OnClickListener {
    public final PrayerListAdapter owner;

    public final PrayerListAdapter.PrayerViewHolder holder;

    public PrayerRowClickListener(PrayerListAdapter owner, PrayerListAdapter.PrayerViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.getBindingAdapterPosition() >= 0) {
            PrayerItemCallback fragmentHolder = owner.listener;
            int position = holder.getBindingAdapterPosition();
            Fragment fragment = ((PrayerDayFragment) fragmentHolder.fragment).getParentFragment();
            if ((fragment instanceof PrayerMainFragment)) {
                PrayerMainFragment fragment2 = (PrayerMainFragment) fragment;
                if (!fragment2.touchMoved && !fragment2.swipeTriggered) {
                    if (!fragment2.displayedPrayerTimes.date.equals(fragment2.todayPrayerTimes.date)) {
                        // Example: todayPage 5 with showNextDay true sets currentPage to 6 before
                        // changeDay(true) is called.
                        fragment2.currentPage = fragment2.showNextDay ? fragment2.todayPage + 1 : fragment2.todayPage;
                        fragment2.changeDay(true);
                    } else {
                        // The row position indexes PrayerPreferences.prayerOrder, so rows follow
                        // that array's order, and a position past its end throws.
                        fragment2.focusedPrayer = PrayerPreferences.prayerOrder[position];
                        fragment2.refreshCountdown();
                        fragment2.startCountdown();
                    }
                }
            }
        }
    }
}
