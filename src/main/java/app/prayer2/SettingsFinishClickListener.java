/*
 * Closes the adhan settings activity on click by calling finish on the activity given at
 * construction.
 */
package app.prayer2;

import android.view.View;

import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsAdhanActivity;

public final class SettingsFinishClickListener implements View.OnClickListener {

    public final PrayerSettingsAdhanActivity activity;

    public SettingsFinishClickListener(PrayerSettingsAdhanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
