/*
 * Observer that gets the loaded sound list and rebuilds the notifications screen. For each of the
 * first six prayers in PrayerPreferences.prayerOrder it finds the sound whose fileName equals that
 * prayer's stored adhan sound. It then adds a row holding the prayer's display name and the
 * sound's name and file. Finally it sets a new NotificationSoundAdapter and clears the activity's
 * refresh flag.
 */
package app.prayer2;

import androidx.lifecycle.Observer;

import com.torvavan.android.prayer.models.alerts.PrayerAdhanSoundItem;
import com.torvavan.android.prayer.models.alerts.PrayerSoundItem;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsNotificationsActivity;

import java.util.ArrayList;
import java.util.List;

import app.crashlytics.analytics.CrashAnalyticsListener;
import app.ui.settings.NotificationSoundAdapter;
import com.torvavan.android.prayer.services.utils.PrayerNames.AdhanSoundHelper;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.batoulapps.adhan.Prayer;

public final class NotificationSoundsLoadCallback implements Observer {

    public final PrayerSettingsNotificationsActivity activity;

    public NotificationSoundsLoadCallback(PrayerSettingsNotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        List soundItems = (List) obj;
        PrayerSettingsNotificationsActivity a = activity;
        ArrayList items = a.getItems();
        // Clearing first means each new emission replaces the rows instead of adding to them.
        items.clear();
        Prayer[] prayers = PrayerPreferences.prayerOrder;
        // first six entries of the prayer order
        for (int i = 0; i < 6; i++) {
            Prayer prayer = prayers[i];
            PrayerSoundItem soundItem = null;
            String soundFileName = PrayerPreferences.getAdhanSound(a.getApplicationContext(), prayer);
            // The loop does not break, so if several sounds share the stored file name the last
            // one wins.
            for (PrayerSoundItem next : (List<PrayerSoundItem>) soundItems) {
                if (next.fileName.equals(soundFileName)) {
                    soundItem = next;
                }
            }
            if (soundItem == null) {
                // An unknown stored sound falls back to the first list entry, so this needs a
                // non-empty sound list.
                soundItem = (PrayerSoundItem) soundItems.get(0);
            }
            items.add(new PrayerAdhanSoundItem(prayer, AdhanSoundHelper.getPrayerDisplayName(a.getApplicationContext(), prayer), soundItem.name, soundItem.fileName));
        }
        a.binding.settingsSelectionList.setAdapter(new NotificationSoundAdapter(items, new CrashAnalyticsListener(2, a)));
        a.setNeedsRefresh(false);
    }
}
