package app.settings;

import app.location.PrayerTimesManager;

import com.batoulapps.adhan.Prayer;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsCalculationActivity;
import com.torvavan.android.services.utils.SyderioUtils;

/**
 * Saves a per-prayer correction (minutes) from PrayerCorrectionAdapter under <PRAYER>_CORRECTION_VALUE
 * and refreshes the preview. (The same logic sat in the merged library class
 * app.analytics.CallbackAdapter, which stays out of the build.)
 */
public final class CorrectionValueListener {
    public final PrayerSettingsCalculationActivity activity;

    public CorrectionValueListener(PrayerSettingsCalculationActivity activity) {
        this.activity = activity;
    }

    public void saveCorrectionValue(Prayer what, int value) {
        // NONE writes no key but still refreshes the times.
        if (what != Prayer.NONE) {
            SyderioUtils.getPreferences(PrayerTimesManager.getInstance().context).edit()
                    .putInt(what.name() + "_CORRECTION_VALUE", value).apply();
        }
        activity.observeTimes();
    }
}
