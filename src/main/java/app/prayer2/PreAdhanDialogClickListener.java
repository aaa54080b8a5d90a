/*
 * OK handler for the pre-adhan dialog. It forwards the click to AdhanSoundDialogListener and then,
 * for a non-negative activity.selectedSoundIndex, saves the matching option key, logs the choice
 * and shows its label. Next it gets the prayer's hour and minute: from the stored local reminder
 * list under Kuwait calculation, otherwise from PrayerTimesManager for today. HijriCalendarUtils
 * turns that time and the key into an alarm time, which goes to the activity unless the key is
 * "None". Any failure is reported, and the dialog is cancelled in every case.
 */
package app.prayer2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.R;
import com.torvavan.android.prayer.models.db.KuwaitPrayer;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsAdhanActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.crashlytics.analytics.ErrorReporter;
import app.location.PrayerTimesManager;
import com.torvavan.android.prayer.services.utils.HijriCalendarUtils;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.prayer.services.utils.PrayerNames;
import com.batoulapps.adhan.Prayer;

public final class PreAdhanDialogClickListener implements DialogInterface.OnClickListener {

    public final PrayerSettingsAdhanActivity activity;

    public PreAdhanDialogClickListener(PrayerSettingsAdhanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int hour;
        int minute;
        PrayerSettingsAdhanActivity activity = this.activity;
        // The checked row becomes the choice and switches the pre-adhan reminder now that OK is pressed.
        new AdhanSoundDialogListener(activity).onClick(dialogInterface, i);
        if (activity.selectedSoundIndex >= 0) {
            try {
                // Label and key are taken at the same index, so the label array and the options
                // list must line up.
                String valueSelected = activity.getResources().getStringArray(R.array.adhan_before_times_to_select)[activity.selectedSoundIndex];
                String keySelected = (String) PrayerPreferences.getReminderOptions().get(activity.selectedSoundIndex);
                PrayerTimesManager timesManager = PrayerTimesManager.getInstance();
                Prayer prayer = activity.selectedPrayer;
                SharedPreferences defaultSharedPreferences = SyderioUtils.getPreferences(timesManager.context);

                // The key is the prefix joined to the prayer's string form, so each prayer stores
                // its own choice.
                defaultSharedPreferences.edit()
                        .putString("PRE_ADHAN_PRAYER_TIMES_KEY" + prayer, keySelected)
                        .apply();

                D_2.d().e("setPreAdhanPrayerAlarm", valueSelected, PrayerNames.getPrayerName(activity.selectedPrayer));
                activity.binding.preAdhanReminderTime.setText(valueSelected);
                if (PrayerTimesManager.getInstance().isKuwaitCalculation()) {
                    PrayerTimesManager timesManager2 = PrayerTimesManager.getInstance();
                    Prayer prayer2 = activity.selectedPrayer;
                    timesManager2.getClass();
                    // Minute starts at -1 and hour is set to -1 when the list is null or a lookup
                    // fails, so -1 values can reach alarmCalendarBefore.
                    minute = -1;
                    try {
                        List<KuwaitPrayer> prayers = PrayerPreferences.getLocalPrayerTimesReminder(timesManager2.context);
                        if (prayers != null) {
                            // getPrayerIndex picks the prayer's entry in the stored list; a short
                            // list or an unparsable hour lands in the catch below.
                            hour = Integer.parseInt(PrayerTimesManager.getHour2(prayers.get(PrayerPreferences.getPrayerIndex(prayer2)).time));
                        } else {
                            hour = -1;
                        }
                    } catch (NumberFormatException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        ErrorReporter.getInstance().recordException(e);
                        hour = -1;
                    }
                    PrayerTimesManager timesManager3 = PrayerTimesManager.getInstance();
                    Prayer prayer3 = activity.selectedPrayer;
                    timesManager3.getClass();
                    try {
                        List<KuwaitPrayer> prayers2 = PrayerPreferences.getLocalPrayerTimesReminder(timesManager3.context);
                        if (prayers2 != null) {
                            minute = Integer.parseInt(PrayerTimesManager.getMinute2(prayers2.get(PrayerPreferences.getPrayerIndex(prayer3)).time));
                        }
                    } catch (NumberFormatException | IndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                        ErrorReporter.getInstance().recordException(e2);
                    }

                } else {
                    // The time is computed for today's date; getPrayerHour and getPrayerMinute
                    // each get their own Date.
                    hour = PrayerTimesManager.getInstance().getPrayerHour(activity.selectedPrayer, new Date());
                    minute = PrayerTimesManager.getInstance().getPrayerMinute(activity.selectedPrayer, new Date());
                }
                Calendar time = HijriCalendarUtils.alarmCalendarBefore(hour, minute, keySelected);
                // 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, giving a 24-hour hour
                // and the minute of the computed alarm.
                int correctHour = time.get(11);
                int correctMin = time.get(12);
                // For "None" the key is still saved and its label shown, but the activity's
                // reminder time is left unchanged.
                if (!keySelected.equals("None")) {
                    activity.updatePreAdhanReminderTime(correctHour, correctMin);
                }
            } catch (Exception e3) {
                // The preference write comes earlier, so a later failure still leaves the new key
                // stored.
                ErrorReporter.getInstance().recordException(e3);
            }
        }
        dialogInterface.cancel();
    }

}
