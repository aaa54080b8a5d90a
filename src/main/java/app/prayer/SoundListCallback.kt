/*
 * Turns fetched sound entries into PrayerSoundItem rows, using the Arabic name when the saved
 * language is "ar", and posts the collected list to SoundViewModel's soundItems.
 */
package app.prayer

import android.app.Application
import app.ui.LocaleUtils
import com.torvavan.android.prayer.models.alerts.PrayerSoundItem
import com.torvavan.android.prayer.models.alerts.SoundJsonModel

class SoundListCallback(
    val application: Application,
    val items: ArrayList<PrayerSoundItem>,
    val viewModel: SoundViewModel
) : (List<SoundJsonModel.SoundItem>) -> Unit {

    override fun invoke(it: List<SoundJsonModel.SoundItem>) {
        val isArabic = LocaleUtils.getSavedLanguage(application).equals("ar")

        it.forEach { sound ->
            val soundName = if(isArabic) sound.nameAr else sound.name;
            // Rows are appended to the shared list, so a second invocation posts old and new rows
            // together.
            items.add(PrayerSoundItem(sound.id, soundName, sound.fileName));
        }
        viewModel.soundItems.postValue(items)
    }
}
