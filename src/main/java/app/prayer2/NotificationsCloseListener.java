/*
 * Finishes the prayer notification settings screen on click without setting a result, so a caller
 * waiting for a result gets the default.
 */
package app.prayer2;

import android.view.View;

import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsNotificationsActivity;

public final class NotificationsCloseListener implements View.OnClickListener {

    public final PrayerSettingsNotificationsActivity activity;

    public NotificationsCloseListener(PrayerSettingsNotificationsActivity prayerSettingsNotificationsActivity) {
        this.activity = prayerSettingsNotificationsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
