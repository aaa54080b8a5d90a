/*
 * Acts on a row of the calculation settings list only when that row's item is a
 * DaylightSavingTimeModel; rows of other kinds are passed over without any write.
 */
package events;

import android.content.SharedPreferences;

import app.crashlytics.analytics.ErrorReporter;
import app.location.PrayerTimesManager;
import app.settings.LatitudeSelectionListener;

import com.torvavan.android.prayer.models.DaylightSavingTimeModel;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsCalculationActivity;
import com.torvavan.android.services.utils.SyderioUtils;

/**
 * A daylight-saving row chosen in PrayerSettingsCalculationActivity: stores its id under DAYLIGHT_SAVING_TIME_KEY, marks the
 * screen changed and refreshes the preview of the day's times (the adapter flips the selection).
 */
public final class DaylightSavingListener implements LatitudeSelectionListener {
    public final int kind;
    public final PrayerSettingsCalculationActivity activity;

    public DaylightSavingListener(int kind, PrayerSettingsCalculationActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onLatitudeSelected(int position) {
        // A negative position, such as -1 for no row, is dropped before the list is indexed.
        if (position < 0) {
            return;
        }
        // Any exception from the lookup, the write or the refresh, such as an out-of-range
        // position, is recorded by ErrorReporter and the click ends quietly.
        try {
            if (activity.getItems().get(position) instanceof DaylightSavingTimeModel) {
                // The preferences are taken through PrayerTimesManager's context, not through the
                // activity.
                SharedPreferences.Editor editor = SyderioUtils.getPreferences(PrayerTimesManager.getInstance().context).edit();
                editor.putString("DAYLIGHT_SAVING_TIME_KEY", ((DaylightSavingTimeModel) activity.getItems().get(position)).id);
                editor.apply();
                // The changed mark is set before observeTimes, so the screen counts as changed
                // even when the refresh throws.
                activity.setHasChanged(true);
                activity.observeTimes();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
    }
}
