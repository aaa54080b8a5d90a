/*
 * Observer that gets the loaded sound list for the adhan screen and stores it on the activity. It
 * marks as selected the item whose fileName equals the soundFileName given at construction. For
 * Prayer.SUNRISE the list is cut down to four file names, keeping their order. It then sets a
 * PrayerSoundAdapter wired to PrayerSoundSelectionHandler and scrolls back to the top.
 */
package app.prayer2;

import androidx.lifecycle.Observer;

import com.torvavan.android.prayer.models.alerts.PrayerSoundItem;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsAdhanActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.settings.PrayerSoundAdapter;
import com.batoulapps.adhan.Prayer;

public final class PrayerSoundsLoadCallback implements Observer {

    public final PrayerSettingsAdhanActivity activity;
    public final String soundFileName;

    public PrayerSoundsLoadCallback(PrayerSettingsAdhanActivity activity, String soundFileName) {
        this.activity = activity;
        this.soundFileName = soundFileName;
    }

    @Override
    public final void onChanged(Object obj) {
        List items = (List) obj;
        PrayerSettingsAdhanActivity a = activity;
        a.soundItems = items;
        for (PrayerSoundItem soundItem : (List<PrayerSoundItem>) items) {
            // Every item's flag is reassigned, which clears old marks; if no file name matches, no
            // row is selected.
            soundItem.isSelected = soundItem.fileName.equals(soundFileName);
        }
        if (a.selectedPrayer == Prayer.SUNRISE) {
            // sunrise only offers these sounds
            ArrayList<PrayerSoundItem> sunriseSounds = new ArrayList();
            for (PrayerSoundItem prayerSoundItem : a.soundItems) {
                String str = prayerSoundItem.fileName;
                str.getClass();
                switch (str) {
                    case "DEFAULT":
                    case "SILENT":
                    case "OFF":
                    case "arpeggio.mp3":
                        sunriseSounds.add(prayerSoundItem);
                }
            }
            // Replacing soundItems with the filtered list keeps selection positions in step with
            // the rows the adapter shows.
            a.soundItems = sunriseSounds;
        }
        a.binding.prayerSoundList.setAdapter(new PrayerSoundAdapter(a.soundItems, new PrayerSoundSelectionHandler(a)));
        a.binding.nestedScrollView.scrollTo(0, 0);
    }
}
