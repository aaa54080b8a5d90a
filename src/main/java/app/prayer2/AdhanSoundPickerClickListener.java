/*
 * Shows a single-choice dialog for choosing how long before the adhan the reminder fires, for the
 * activity's selected prayer. The click does nothing when that prayer's adhan sound is "OFF". The
 * row checked at first comes from finding the stored pre-adhan key in the reminder options list,
 * and the labels come from a string array at the same index. Row taps go to
 * AdhanSoundDialogListener, OK to PreAdhanDialogClickListener and Cancel to
 * DialogCancelClickListener.
 */
package app.prayer2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torvavan.android.R;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsAdhanActivity;

import java.util.ArrayList;

import app.location.PrayerTimesManager;

public final class AdhanSoundPickerClickListener implements View.OnClickListener {

    public final PrayerSettingsAdhanActivity activity;

    public AdhanSoundPickerClickListener(PrayerSettingsAdhanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PrayerSettingsAdhanActivity activity = this.activity;
        if(!PrayerPreferences.getAdhanSound(activity.getApplicationContext(), activity.selectedPrayer).equals("OFF")) {
            String[] times = activity.getResources().getStringArray(R.array.adhan_before_times_to_select);
            ArrayList<String> keys = PrayerPreferences.getReminderOptions();
            PrayerTimesManager timesManager= PrayerTimesManager.getInstance();
            // Because an index into the options list is used as an index into the label array, the
            // two must keep the same order and length.
            int selectedIndex= keys.indexOf(PrayerPreferences.getPreAdhanSetting(timesManager.context, activity.selectedPrayer));

            // A stored key that is not in the options list gives -1, which is clamped so the first
            // row is checked instead.
            selectedIndex= (selectedIndex < 0 ? 0 : selectedIndex);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle(activity.getResources().getString(R.string.dialog_set_pre_adhan_sound_title));
            alertDialogBuilder.setPositiveButton(activity.getResources().getString(R.string.dialog_set_ok_btn), new PreAdhanDialogClickListener(activity));
            alertDialogBuilder.setNegativeButton(activity.getResources().getString(R.string.dialog_set_cancel_btn), new DialogCancelClickListener());

            // single-choice list of the pre-adhan times
            AdhanSoundDialogListener InnerListener = new AdhanSoundDialogListener(activity);
            alertDialogBuilder.setSingleChoiceItems(times, selectedIndex, InnerListener);

            alertDialogBuilder.show();

        }
    }
}
