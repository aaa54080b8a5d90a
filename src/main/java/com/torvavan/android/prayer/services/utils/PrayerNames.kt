/*
 * Maps the adhan library's Prayer values to English identifiers, preference keys, localized labels
 * and reminder text, and maps stored sound file names to raw resources, resource Uris and
 * push-type names. The nested AdhanSoundHelper reads each prayer's sound choice through
 * PrayerPreferences.getAdhanSound, which builds its preference key with getAdhanSoundKey from this
 * object, so the two objects depend on each other. Every function is a stateless when lookup, and
 * unmatched input yields an empty string, 0, the default push type or Prayer.NONE instead of
 * throwing.
 */
package com.torvavan.android.prayer.services.utils

import android.content.Context
import android.net.Uri
import com.torvavan.android.BuildConfig
import com.torvavan.android.R
import app.ui.LocaleUtils
import com.batoulapps.adhan.Prayer

object PrayerNames {

    /**
     * Returns fixed English identifiers that do not change with the app locale; Prayer.NONE and
     * any other unlisted value give an empty string.
     */
    @JvmStatic
    fun getPrayerName(prayer: Prayer): String {
        return when (prayer) {
            Prayer.FAJR -> "Fajr"
            Prayer.SUNRISE -> "Sunrise"
            Prayer.DHUHR -> "Dhuhr"
            Prayer.ASR -> "Asr"
            Prayer.MAGHRIB -> "Maghrib"
            Prayer.ISHA -> "Isha"
            else -> ""
        }
    }

    /**
     * Gives the preference key that holds one prayer's chosen sound;
     * PrayerPreferences.getAdhanSound reads it, so renaming a key here makes earlier saved choices
     * unreachable.
     */
    @JvmStatic
    fun getAdhanSoundKey(prayer: Prayer): String {
        return when (prayer) {
            Prayer.FAJR -> "FAJR_ADHAN_SOUND_KEY"
            Prayer.SUNRISE -> "SUNRISE_ADHAN_SOUND_KEY"
            Prayer.DHUHR -> "DHUHR_ADHAN_SOUND_KEY"
            Prayer.ASR -> "ASR_ADHAN_SOUND_KEY"
            Prayer.MAGHRIB -> "MAGHRIB_ADHAN_SOUND_KEY"
            Prayer.ISHA -> "ISHA_ADHAN_SOUND_KEY"
            else -> ""
        }
    }

    object AdhanSoundHelper {
        /**
         * Turns a stored sound file name into its raw resource id; the DEFAULT, OFF and SILENT
         * markers and any unknown name all return 0, so callers cannot tell them apart by the
         * result alone.
         */
        @JvmStatic
        fun getSoundResId(soundName: String): Int {
            return when (soundName) {
                "athan_afasy1.mp3" -> R.raw.athan_afasy1
                "athan_afasy2.mp3" -> R.raw.athan_afasy2
                "athan_aqsa.mp3" -> R.raw.athan_aqsa
                "athan_baset.mp3" -> R.raw.athan_baset
                "athan_madina.mp3" -> R.raw.athan_madina
                "athan_haram.mp3" -> R.raw.athan_haram
                "athan_naser.mp3" -> R.raw.athan_naser
                "athan_nfees1.mp3" -> R.raw.athan_nfees1
                "athan_nfees2.mp3" -> R.raw.athan_nfees2
                "arpeggio.mp3" -> R.raw.arpeggio
                "DEFAULT" -> 0
                "OFF" -> 0
                "SILENT" -> 0
                else -> 0
            }
        }

        /** The raw sound as a resource Uri (MediaPlayer.create), by the file name stored in the prefs. */
        @JvmStatic
        fun getSoundUri(soundName: String): Uri {
            // Builds the android.resource scheme path from the package name and the numeric id, so
            // a name that maps to 0 yields a Uri ending in 0.
            return Uri.parse("android.resource://" + BuildConfig.PACKAGE_NAME + "/" + getSoundResId(soundName))
        }

        /**
         * Reads the saved sound for the prayer and names the matching push type; OFF has no case
         * of its own, so it and any unknown value fall through to LocalPrayerDefaultPush.
         */
        @JvmStatic
        fun getPushTypeForPrayer(context: Context, prayer: Prayer): String {
            val adhan = PrayerPreferences.getAdhanSound(context, prayer)
            return when (adhan) {
                "athan_afasy1.mp3" -> "LocalPrayerAdhanMisharyAfasy1"
                "athan_afasy2.mp3" -> "LocalPrayerAdhanMisharyAfasy2"
                "athan_aqsa.mp3" -> "LocalPrayerAdhanAlAqsa"
                "athan_baset.mp3" -> "LocalPrayerAdhanAbdulbaset"
                "athan_madina.mp3" -> "LocalPrayerAdhanMedina"
                "athan_haram.mp3" -> "LocalPrayerAdhanMecca"
                "athan_naser.mp3" -> "LocalPrayerAdhanNasser"
                "athan_nfees1.mp3" -> "LocalPrayerAdhanAhmedAlNafees1"
                "athan_nfees2.mp3" -> "LocalPrayerAdhanAhmedAlNafees2"
                "arpeggio.mp3" -> "LocalPrayerShortAlert"
                "DEFAULT" -> "LocalPrayerDefaultPush"
                "SILENT" -> "LocalPrayerSilentPush"
                else -> "LocalPrayerDefaultPush"
            }
        }

        /**
         * Returns the localized label from string resources, unlike getPrayerName, which stays in
         * English; Prayer.NONE gives an empty string.
         */
        @JvmStatic
        fun getPrayerDisplayName(context: Context, prayer: Prayer): String {
            return when (prayer) {
                Prayer.FAJR -> context.resources.getString(R.string.prayer_fajr)
                Prayer.SUNRISE -> context.resources.getString(R.string.prayer_sunrise)
                Prayer.DHUHR -> context.resources.getString(R.string.prayer_dhuhr)
                Prayer.ASR -> context.resources.getString(R.string.prayer_asr)
                Prayer.MAGHRIB -> context.resources.getString(R.string.prayer_maghrib)
                Prayer.ISHA -> context.resources.getString(R.string.prayer_isha)
                else -> ""
            }
        }

        /**
         * Sunrise uses its own complete strings with no prayer name attached, while every other
         * prayer joins a prefix string and the display name with one space; for example, a
         * pre-reminder for ASR yields the reminder_pre_notification text, a space, then the
         * prayer_asr text.
         */
        @JvmStatic
        fun getReminderText(context: Context, isPreReminder: Boolean, prayer: Prayer): String {
            val prayerText = getPrayerDisplayName(context, prayer)
            val locale = LocaleUtils.getSavedLocale(context)

            return if (isPreReminder) {
                if (prayer == Prayer.SUNRISE) {
                    String.format(locale, "%s", context.resources.getString(R.string.shrouk_without_time))
                } else {
                    String.format(locale, "%s %s", context.resources.getString(R.string.reminder_pre_notification), prayerText)
                }
            } else {
                if (prayer == Prayer.SUNRISE) {
                    String.format(locale, "%s", context.resources.getString(R.string.time_to_shrouk))
                } else {
                    String.format(locale, "%s %s", context.resources.getString(R.string.reminder_time_to_notification), prayerText)
                }
            }
        }

        /**
         * Both the Pre-prefixed and the plain task name map to the same prayer, so the caller has
         * to track on its own whether a task was a pre-reminder; any other name returns
         * Prayer.NONE.
         */
        @JvmStatic
        fun prayerFromTaskName(taskName: String): Prayer {
            return when (taskName) {
                "PreFajr", "Fajr" -> Prayer.FAJR
                "PreSunrise", "Sunrise" -> Prayer.SUNRISE
                "PreDhuhr", "Dhuhr" -> Prayer.DHUHR
                "PreAsr", "Asr" -> Prayer.ASR
                "PreMaghrib", "Maghrib" -> Prayer.MAGHRIB
                "PreIsha", "Isha" -> Prayer.ISHA
                else -> Prayer.NONE
            }
        }
    }
}
