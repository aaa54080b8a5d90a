/*
 * Resets prayer time corrections through PrayerTimesManager on click. When the activity is showing
 * the manual correction list, it also zeroes each listed item's correctionValue, redraws the list
 * and observes the times again so the screen matches the reset.
 */
package app.prayer2;

import android.view.View;

import com.torvavan.android.prayer.models.PrayerTimesCorrection;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsCalculationActivity;

import java.util.Iterator;

import app.location.PrayerTimesManager;

public final class CorrectionResetClickListener implements View.OnClickListener {

    public final PrayerSettingsCalculationActivity activity;

    public CorrectionResetClickListener(PrayerSettingsCalculationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The reset is always stored; only the on-screen update depends on settingsItem.
        PrayerTimesManager.getInstance().resetCorrections();
        PrayerSettingsCalculationActivity a = this.activity;
        if (a.settingsItem.equals("MANUAL_CORRECTION_ID")) {
            Iterator iterator = a.getItems().iterator();
            while (iterator.hasNext()) {
                ((PrayerTimesCorrection) iterator.next()).correctionValue = 0;
            }
            // The adapter may not be set yet, so the redraw is skipped rather than called on null.
            if (a.binding.settingsSelectionList.getAdapter() != null) {
                a.binding.settingsSelectionList.getAdapter().notifyDataSetChanged();
            }
            a.observeTimes();
        }
    }
}
