/*
 * Builds the localized text for prayer alarm notifications and creates the Android notification
 * channels that those alarms post to. Each text builder reads the saved language. When it is "ar"
 * it uses an Arabic phrasing, otherwise an English one, and it inserts the prayer's display name
 * from PrayerNames. On API 26 and above, setupNotificationChannel first wipes every existing
 * channel until one wipe succeeds, tracked by a preference. It then creates or replaces one
 * channel per action, with an id ending in the chosen sound resource, and stores that suffix in
 * the same preferences.
 */
package com.torvavan.android.services.utils

import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import app.crashlytics.analytics.ErrorReporter
import app.ui.LocaleUtils
import com.torvavan.android.R
import com.torvavan.android.ReminderApplication
import com.torvavan.android.prayer.services.utils.PrayerNames
import com.batoulapps.adhan.Prayer
import androidx.core.content.ContextCompat

import android.app.Notification
import android.app.NotificationChannel
import android.provider.Settings

object PrayerNotifications {
    /**
     * The Arabic result is a prefix, the display name and text joined by single spaces. Sunrise
     * gets an empty prefix, so its result starts with a space. The English result is "<name> at
     * <text>", e.g. "<name> at 4:30" for text "4:30".
     */
    fun prayerAlarmText(applicationContext: ReminderApplication, prayer: Prayer, text: String): String {
        return if (LocaleUtils.getSavedLanguage(applicationContext) == "ar") {
            val localizedByPrayerName = PrayerNames.AdhanSoundHelper.getPrayerDisplayName(applicationContext, prayer)
            LocaleUtils.getLocalizedResources(applicationContext, LocaleUtils.getSavedLanguage(applicationContext))

            when (prayer) {
                Prayer.SUNRISE -> ""
                else ->  "أذان"
            }.plus(" ").plus(localizedByPrayerName).plus(" ").plus(text)
        } else {
            val localizedByPrayerName = PrayerNames.AdhanSoundHelper.getPrayerDisplayName(applicationContext, prayer)

            localizedByPrayerName
                    .plus(" at ")
                    .plus(text)
        }
    }

    /**
     * Both languages start with the same emoji escape and a space. For sunrise, the Arabic phrase
     * leaves out the word that the other prayers add.
     */
    fun timeIsNowText(applicationContext: ReminderApplication, prayer: Prayer): String {
        return if (LocaleUtils.getSavedLanguage(applicationContext) == "ar") {

            val localizedByPrayerName = PrayerNames.AdhanSoundHelper.getPrayerDisplayName(applicationContext, prayer)
            LocaleUtils.getLocalizedResources(applicationContext, LocaleUtils.getSavedLanguage(applicationContext))

            "\uD83D\uDD52 " + when (prayer) {
                Prayer.SUNRISE -> "حان الآن موعد"
                else ->  "حان الآن موعد أذان"
            } + " " + localizedByPrayerName
        } else {
            val localizedByPrayerName = PrayerNames.AdhanSoundHelper.getPrayerDisplayName(applicationContext, prayer)

            "\uD83D\uDD52 " + localizedByPrayerName + " time is now"
        }
    }


    // "يحين أذان %s بعد %s"
    fun upcomingMinutesText(applicationContext: ReminderApplication, prayer: Prayer, value: Int): String {
        return if (LocaleUtils.getSavedLanguage(applicationContext) == "ar") {
            val localizedByPrayerName = PrayerNames.AdhanSoundHelper.getPrayerDisplayName(applicationContext, prayer)
            // The unit word depends only on whether value exceeds 10: value 5 takes the second
            // word and 15 takes the first. The count is formatted with the saved locale, so %d
            // renders that locale's digits.
            val unitStr = if (value > 10) "دقيقة" else "دقائق"
            val contentText = String.format(LocaleUtils.getSavedLocale(applicationContext), "%d %s", value, unitStr)

            return when (prayer) {
                Prayer.SUNRISE -> {
                    LocaleUtils.getLocalizedResources(applicationContext, LocaleUtils.getSavedLanguage(applicationContext))
                    "يحين الشروق بعد ".plus(contentText)
                }
                else -> {
                    LocaleUtils.getLocalizedResources(applicationContext, LocaleUtils.getSavedLanguage(applicationContext))
                    "يحين أذان " + localizedByPrayerName + " بعد " + contentText
                }
            }
        } else {
            val localizedByPrayerName = PrayerNames.AdhanSoundHelper.getPrayerDisplayName(applicationContext, prayer)

            // English gives "<name> time is in 5 minutes" for value 5, with no unit rule and no
            // locale formatting.
            return localizedByPrayerName.plus(" time is in $value minutes")
        }
    }

    /**
     * This uses the same unit rule and locale formatting as upcomingMinutesText. The Arabic form
     * is prefix, name, the word before the count, then the count, with an empty prefix for
     * sunrise. English gives "<name> in 5 minutes".
     */
    fun remainingMinutesText(applicationContext: ReminderApplication, prayer: Prayer, value: Int): String {

        return if (LocaleUtils.getSavedLanguage(applicationContext) == "ar") {
            val localizedByPrayerName = PrayerNames.AdhanSoundHelper.getPrayerDisplayName(applicationContext, prayer)

            val unitStr = if (value > 10) "دقيقة" else "دقائق"
            val contentText = String.format(LocaleUtils.getSavedLocale(applicationContext), "%d %s", value, unitStr)
            LocaleUtils.getLocalizedResources(applicationContext, LocaleUtils.getSavedLanguage(applicationContext))
            return when (prayer) {
                Prayer.SUNRISE -> ""
                else ->  "أذان"
            }.plus(" ").plus(localizedByPrayerName).plus(" بعد ").plus(contentText)
        } else {
            val localizedByPrayerName = PrayerNames.AdhanSoundHelper.getPrayerDisplayName(applicationContext, prayer)

            return localizedByPrayerName.plus(" in $value minutes")
        }

    }

    // Deletes every existing notification channel; returns false if the channels could not be read.
    private fun deleteAllChannels(applicationContext: Context): Boolean {
        // Below API 26 nothing is deleted and true is returned, so the caller marks the wipe as
        // done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (notificationManager == null) {
                ErrorReporter.getInstance().log("Null NotificationManager : " + Build.MANUFACTURER + "-" + Build.MODEL)
            }
            val notificationChannels = try {
                // A null manager makes this !! throw inside the try, so after the null is logged
                // the exception is caught and the method returns false.
                notificationManager!!.notificationChannels
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            // Failures while deleting a single channel are recorded and the loop moves on; the
            // method still returns true.
            if (notificationChannels.isNotEmpty()) {
                for (channel in notificationChannels) {
                    if (channel == null) {
                        ErrorReporter.getInstance().log("Null Channel : " + Build.MANUFACTURER + "-" + Build.MODEL)
                        continue
                    }
                    try {
                        notificationManager!!.deleteNotificationChannel(channel.id)
                    } catch (e: Exception) {
                        ErrorReporter.getInstance().recordException(e)
                    }
                }
            }
        }
        return true
    }


    fun setupNotificationChannel(applicationContext: Context, action: String, soundSelected: Int, sound: Int) {
        // Create the NotificationChannels, but only on API 26+ because
        // the NotificationChannels class(Android O) is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val prefs = SyderioUtils.getPreferences(applicationContext)
            // The flag stores the result of deleteAllChannels. A false result makes the next call
            // try the wipe again, and once it is true the wipe never repeats.
            if (!prefs.getBoolean("removedAllChannels", false)) {
                prefs.edit().putBoolean("removedAllChannels", deleteAllChannels(applicationContext)).apply()
            }

            val mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelID = ReminderUtils.ReminderTasks.toChannelId(action)
            val localeStr = LocaleUtils.getSavedLanguage(applicationContext)
            val resources = LocaleUtils.getLocalizedResources(applicationContext, localeStr)
            // This is the user-visible channel name, chosen per action; any action not listed
            // falls through to the final branch.
            val message = when (action) {
                "LocalSunnahPush" -> applicationContext.getString(R.string.sunnah_channel)
                "LocalSyderioPush" -> applicationContext.getString(R.string.syderio_channel)
                "LocalPrayerAdhanAlAqsa" -> applicationContext.getString(2131886566)
                "LocalPrayerSilentPush" -> applicationContext.getString(R.string.silent_channel)
                "LocalPrayerAdhanAhmedAlNafees1" -> applicationContext.getString(2131886570)
                "LocalPrayerAdhanAhmedAlNafees2" -> applicationContext.getString(2131886571)
                "LocalPrayerAdhanMedina" -> applicationContext.getString(2131886568)
                "LocalPrayerAdhanNasser" -> applicationContext.getString(2131886569)
                "LocalPrayerAdhanMisharyAfasy1" -> applicationContext.getString(2131886564)
                "LocalPrayerAdhanMisharyAfasy2" -> applicationContext.getString(2131886565)
                "LocalPrayerDefaultPush" -> applicationContext.getString(2131886572)
                "LocalDailyPush" -> applicationContext.getString(R.string.daily_channel)
                "LocalPrayerShortAlert" -> applicationContext.getString(R.string.short_reminder_channel)
                "LocalPrayerAdhanMecca" -> applicationContext.getString(2131886567)
                "LocalPrayerAdhanAbdulbaset" -> applicationContext.getString(2131886563)
                else -> {
                    applicationContext.getString(2131886562)
                }
            }

            // The channel id carries the sound resource so a changed sound gets a fresh channel.
            val savedSound = prefs.getString(channelID, "")
            val soundSuffix = if (sound != 0) sound.toString() else ""
            // actionChannelID is the id created on the previous call. For example, with channelID
            // "X", saved "" and sound 123, the suffix becomes "123": channel "X" is deleted and
            // "X123" is created. With sound 0 the suffix is "", so the id is the bare channelID.
            val actionChannelID = channelID + savedSound

            // Deleting only when the suffix changes matters because Android keeps a channel's
            // sound fixed once the channel exists. Calling again with the same sound therefore
            // just re-submits the existing id.
            if (soundSuffix != savedSound) {
                try {
                    mNotificationManager.deleteNotificationChannel(actionChannelID)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorReporter.getInstance().recordException(e)
                }
            }
            // High importance, a badge, public lock-screen visibility, the primary colour for the
            // light and the vibration settings apply to every action's channel.
            val notificationChannel = NotificationChannel(channelID + soundSuffix, message, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.setShowBadge(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.lightColor = ContextCompat.getColor(applicationContext, R.color.colorPrimary)
            // In an Android vibration pattern the first value is a delay, so this waits 1000 ms
            // and then vibrates for 1000 ms.
            notificationChannel.vibrationPattern = longArrayOf(1000, 1000)

            if (soundSelected == 1) {

                val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()

                // Channel "K_PS0" plays the system default notification sound. Every other channel
                // plays the raw resource whose id is passed in as sound.
                if (channelID == "K_PS0") {
                    notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
                } else {
                    val soundUri = Uri.parse("android.resource://" + applicationContext.applicationContext.packageName + "/" + sound)
                    // setSound is called only when the parsed URI has a scheme, host, path and
                    // authority; otherwise the channel keeps its default sound setting.
                    if (soundUri.scheme != null && soundUri.host != null && soundUri.path != null && soundUri.authority != null) {
                        notificationChannel.setSound(soundUri, audioAttributes)
                    }
                }
            } else {
                // When soundSelected is anything other than 1, the channel is created silent.
                notificationChannel.setSound(null, null)
            }

            mNotificationManager.createNotificationChannel(notificationChannel)

            // The suffix is saved only after createNotificationChannel returns. If creation
            // throws, the old suffix stays stored and the next call repeats the delete and create.
            if (soundSuffix != savedSound) {
                prefs.edit().putString(channelID, soundSuffix).apply()
            }
        }

    }
}
