/*
 * Reacts to a chosen row of the calculation settings list only when its item is a
 * CalculationMethodModel; a row of any other kind leaves the preferences and the screen as they
 * were.
 */
package handlers;

import android.content.SharedPreferences;

import app.crashlytics.analytics.ErrorReporter;
import app.location.PrayerTimesManager;
import app.settings.LatitudeSelectionListener;

import com.torvavan.android.prayer.models.CalculationMethodModel;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsCalculationActivity;
import com.torvavan.android.services.utils.SyderioUtils;

/**
 * A calculation method row chosen in PrayerSettingsCalculationActivity: stores its id under CALCULATION_METHOD_KEY, marks the
 * screen changed and refreshes the preview of the day's times (the adapter flips the selection).
 */
public final class CalculationMethodListener implements LatitudeSelectionListener {
    public final int kind;
    public final PrayerSettingsCalculationActivity activity;

    public CalculationMethodListener(int kind, PrayerSettingsCalculationActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onLatitudeSelected(int position) {
        // Negative positions, such as -1 when no row is selected, return at once instead of
        // indexing the list.
        if (position < 0) {
            return;
        }
        // An exception anywhere below, for instance a position past the end of the list, goes to
        // ErrorReporter rather than out of the click.
        try {
            if (activity.getItems().get(position) instanceof CalculationMethodModel) {
                // The editor is opened on preferences reached through PrayerTimesManager's
                // context, not the activity's.
                SharedPreferences.Editor editor = SyderioUtils.getPreferences(PrayerTimesManager.getInstance().context).edit();
                editor.putString("CALCULATION_METHOD_KEY", ((CalculationMethodModel) activity.getItems().get(position)).id);
                editor.apply();
                // Marking the screen changed comes first, so a failure in observeTimes still
                // leaves the change recorded.
                activity.setHasChanged(true);
                activity.observeTimes();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
    }
}
