package actions;

import android.content.SharedPreferences;

import app.crashlytics.analytics.ErrorReporter;
import app.location.PrayerTimesManager;
import app.settings.LatitudeSelectionListener;

import com.torvavan.android.prayer.models.JuristicMethod;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsCalculationActivity;
import com.torvavan.android.services.utils.SyderioUtils;

/**
 * An Asr (juristic) method row chosen in PrayerSettingsCalculationActivity: stores its id under JURISTIC_METHOD_KEY, marks the
 * screen changed and refreshes the preview of the day's times (the adapter flips the selection).
 */
public final class JuristicMethodListener implements LatitudeSelectionListener {
    public final int kind;
    public final PrayerSettingsCalculationActivity activity;

    public JuristicMethodListener(int kind, PrayerSettingsCalculationActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onLatitudeSelected(int position) {
        if (position < 0) {
            return;
        }
        try {
            if (activity.getItems().get(position) instanceof JuristicMethod) {
                SharedPreferences.Editor editor = SyderioUtils.getPreferences(PrayerTimesManager.getInstance().context).edit();
                editor.putString("JURISTIC_METHOD_KEY", ((JuristicMethod) activity.getItems().get(position)).id);
                editor.apply();
                activity.setHasChanged(true);
                activity.observeTimes();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
    }
}
