package app.prayer2

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsAdhanActivity
import com.torvavan.android.services.utils.ReminderUtils

/**
 * Stores the adhan sound picked in the dialog and turns the matching pre-prayer reminder on or off.
 */
class AdhanSoundDialogListener(val activity: PrayerSettingsAdhanActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val selectedPosition = (dialogInterface as AlertDialog).listView.checkedItemPosition

        // Stored as is, even when nothing is checked and it is -1.
        activity.selectedSoundIndex = selectedPosition
        // Position -1 (nothing checked) and 0 turn the reminder off; any other sound turns it on.
        val wantToChange = selectedPosition != -1 && (selectedPosition != 0)
        // Only on OK (PreAdhanDialogClickListener passes it on): a tapped row used to switch the reminder before OK.
        if (which == DialogInterface.BUTTON_POSITIVE)
        ReminderUtils.setReminderActive(
            activity.applicationContext,
            when (activity.selectedPrayer.ordinal) {
                1 -> "PreFajr"
                2 -> "PreSunrise"
                3 -> "PreDhuhr"
                4 -> "PreAsr"
                5 -> "PreMaghrib"
                6 -> "PreIsha"
                else -> ""
            }, wantToChange
        )
    }
}
