package app.qibla;

import android.text.format.DateUtils;

import androidx.lifecycle.Observer;

import java.util.List;

import com.torvavan.android.prayer.services.utils.PrayerPreferences;

/**
 * Render all prayers of the selected day inside the list
 * and update prayer notifications
 */
public final class PrayerNotifyObserver implements Observer<List> {

    public final PrayerDayFragment owner;

    public PrayerNotifyObserver(PrayerDayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(List prayerList) {

        PrayerDayFragment owner = this.owner;

        // The list is shown even when g() is null. Only scheduling needs it.
        owner.showPrayerList(prayerList);

        // Tomorrow is detected by shifting the date back one day and asking DateUtils.isToday.
        // Scheduling is skipped when isScheduled already reports this date.
        if (owner.getActivity() != null
                &&
                // Only proceed if the selected date is today or tomorrow
                (DateUtils.isToday(owner.selectedDate.getTime()) || DateUtils.isToday(owner.selectedDate.getTime() - DateUtils.DAY_IN_MILLIS))
                // Check if this date already scheduled
                && !PrayerPreferences.hasLocalPrayerTimes(owner.getActivity().getApplicationContext(), owner.selectedDate)) {

            PrayerPreferences.saveLocalPrayerTimes(owner.getActivity().getApplicationContext(), prayerList, owner.selectedDate);
        }
    }
}
