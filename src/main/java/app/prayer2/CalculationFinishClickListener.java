/*
 * Closes the calculation settings activity on click by calling finish on the activity given at
 * construction.
 */
package app.prayer2;

import android.view.View;

import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsCalculationActivity;

public final class CalculationFinishClickListener implements View.OnClickListener {

    public final PrayerSettingsCalculationActivity activity;

    public CalculationFinishClickListener(PrayerSettingsCalculationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
