package com.torvavan.android

/**
 * Creates the notification channels used by the Prayer module.
 */
internal class CreatePrayerNotificationChannelsTask(private val application: ReminderApplication) {
    operator fun invoke() {
        // One channel per alert style: silent, default and the Mecca adhan.
        application.createNotificationChannel("LocalPrayerSilentPush")
        application.createNotificationChannel("LocalPrayerDefaultPush")
        application.createNotificationChannel("LocalPrayerAdhanMecca")
    }
}
