/*
 * Reacts to a row choice in the adhan sound list. When a prayer is selected, it saves the chosen
 * sound's fileName under that prayer's sound key and updates the pre-adhan row. For "OFF" the row
 * is greyed out. For any other sound the row shows the stored reminder time and the prayer's
 * notification channel is created. It then marks the sound as changed and previews it with a new
 * MediaPlayer kept on the activity, stopping earlier playback first. A negative position skips the
 * saving and the preview.
 */
package app.prayer2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;

import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.R;
import com.torvavan.android.prayer.models.alerts.PrayerSoundItem;
import com.torvavan.android.prayer.services.utils.PrayerNames;
import com.torvavan.android.prayer.services.utils.PrayerNames.AdhanSoundHelper;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsAdhanActivity;
import com.torvavan.android.services.utils.SyderioUtils;

import app.location.PrayerTimesManager;
import app.settings.LatitudeSelectionListener;
import androidx.core.content.ContextCompat;
import app.crashlytics.analytics.ErrorReporter;

/**
 * Shared callback that casts its target to the type each callback expects. (The merged library
 * branches, Facebook login result, Firebase messaging and intent completion, are left out: their
 * classes are not in the build.)
 */

public final class PrayerSoundSelectionHandler implements LatitudeSelectionListener {

    /**
     * Kept as Object, but onLatitudeSelected casts it to PrayerSettingsAdhanActivity, so any other
     * target type fails there.
     */
    public final Object target;

    public PrayerSoundSelectionHandler(Object target) {
        this.target = target;
    }


    @Override
    public void onLatitudeSelected(int pos) {
        PrayerSettingsAdhanActivity activity = (PrayerSettingsAdhanActivity) target;
        // pos indexes activity.soundItems, the same list PrayerSoundsLoadCallback hands to the
        // adapter, including the shorter sunrise list.
        if (pos >= 0 ) {
            if ( activity.selectedPrayer!= null) {
                // set selected sound item for this prayer
                PrayerSoundItem prayerSoundItem= activity.soundItems.get(pos);
                activity.selectedSound = prayerSoundItem.id;
                String soundKey = PrayerNames.getAdhanSoundKey(activity.selectedPrayer);
                SharedPreferences.Editor editor = SyderioUtils.getPreferences(activity.getApplicationContext()).edit();
                editor.putString(soundKey, prayerSoundItem.fileName);
                // Each prayer has its own key, so this changes only the selected prayer's sound.
                editor.apply();

                if (prayerSoundItem.fileName.equals("OFF")) { // turn off
                    activity.binding.preAdhanReminderTime.setText(activity.getResources().getString(R.string.prayer_item_alarm_off));
                    activity.binding.preAdhanClickView.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_gray));
                } else {
                    PrayerTimesManager timesManager= PrayerTimesManager.getInstance();
                    // This is the same lookup the picker dialog uses: a stored key missing from
                    // the options gives -1, which is clamped to 0 and shows the first label.
                    int selected_index = PrayerPreferences.getReminderOptions().indexOf(PrayerPreferences.getPreAdhanSetting(timesManager.context, activity.selectedPrayer));
                    selected_index = (selected_index < 0 ? 0 : selected_index);
                    String preAdhanValue = activity.getResources().getStringArray(R.array.adhan_before_times_to_select)[selected_index];

                    activity.binding.preAdhanReminderTime.setText(preAdhanValue);
                    activity.binding.preAdhanClickView.setBackgroundColor(Color.TRANSPARENT);
                    ((TorvavanApplication) activity.getApplicationContext()).createNotificationChannel(AdhanSoundHelper.getPushTypeForPrayer(activity.getApplicationContext(), activity.selectedPrayer));
                }
            }
            // The flag is set even when no prayer is selected, as long as pos is not negative.
            activity.soundChanged = true;

            // play selected sound
            boolean soundByDevice = activity.soundItems.get(pos).fileName.equals("DEFAULT");
            // MediaPlayer.create returns null when it cannot prepare the source, so start can
            // throw; any such failure is reported and the selection stays saved.
            try {

                if (soundByDevice) {
                    // Stopping before creating a new player keeps two previews from playing at
                    // once.
                    activity.stopPlayback();

                    Uri soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
                    activity.mediaPlayer = MediaPlayer.create(activity, soundUri);
                    activity.mediaPlayer.start();
                } else {
                    activity.stopPlayback();
                    // no preview for the first three items
                    if (pos != 0 && pos != 1 && pos != 2) {
                        activity.mediaPlayer = MediaPlayer.create(activity, AdhanSoundHelper.getSoundUri(activity.soundItems.get(pos).fileName));
                        activity.mediaPlayer.start();
                    }
                }
            } catch (Exception e) {
                ErrorReporter.getInstance().recordException(e);
            }
        } else {
            int selectedDevice =  PrayerSettingsAdhanActivity.DEFAULT_INDEX;
        }
    }
}
