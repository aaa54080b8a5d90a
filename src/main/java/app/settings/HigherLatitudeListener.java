package app.settings;

import android.content.SharedPreferences;

import app.crashlytics.analytics.ErrorReporter;
import app.location.PrayerTimesManager;

import com.torvavan.android.prayer.models.HigherLatitudeItem;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsCalculationActivity;
import com.torvavan.android.services.utils.SyderioUtils;

/**
 * A high-latitude rule chosen in PrayerSettingsCalculationActivity: stores its id under
 * HIGHER_LATITUDE_KEY, marks the screen changed and refreshes the preview. (The same logic sat in
 * the merged library class app.analytics.SettingsAdapter, which stays out of the build.)
 */
public final class HigherLatitudeListener implements LatitudeSelectionListener {
    public final PrayerSettingsCalculationActivity activity;

    public HigherLatitudeListener(PrayerSettingsCalculationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLatitudeSelected(int lat) {
        if (lat >= 0) {
            try {
                if (activity.getItems().get(lat) instanceof HigherLatitudeItem) {
                    SharedPreferences.Editor editor = SyderioUtils.getPreferences(PrayerTimesManager.getInstance().context).edit();
                    editor.putString("HIGHER_LATITUDE_KEY", ((HigherLatitudeItem) activity.getItems().get(lat)).id);
                    editor.apply();
                    activity.observeTimes();
                    activity.setHasChanged(true);
                }
            } catch (Exception e) {
                ErrorReporter.getInstance().recordException(e);
            }
        }
    }
}
