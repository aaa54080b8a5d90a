/*
 * Stores each emitted prayer list on the main prayer fragment, then refreshes and restarts its
 * countdown from it.
 */
package app.qibla;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Display prayer arrival countdown
 */
public final class PrayerListObserver implements Observer<List> {

    public final PrayerMainFragment owner;

    public PrayerListObserver(PrayerMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(List prayerList) {

        PrayerMainFragment owner = this.owner;
        // The cache is written only while the shown day is today.
        if (owner.displayedPrayerTimes.date.equals(owner.todayPrayerTimes.date)) {
            owner.cachedPrayers = prayerList;
        }
        owner.dayPrayers = prayerList;
        // Set before the refresh so the countdown runs with the new list.
        owner.prayersLoaded = true;
        owner.refreshCountdown();
        owner.startCountdown();
    }
}
