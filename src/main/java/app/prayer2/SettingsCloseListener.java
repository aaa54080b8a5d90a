/*
 * Finishes the prayer settings screen when the attached view is clicked, with no result set and no
 * other state changed.
 */
package app.prayer2;

import android.view.View;

import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsActivity;

public final class SettingsCloseListener implements View.OnClickListener {

    public final PrayerSettingsActivity activity;

    public SettingsCloseListener(PrayerSettingsActivity prayerSettingsActivity) {
        this.activity = prayerSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
