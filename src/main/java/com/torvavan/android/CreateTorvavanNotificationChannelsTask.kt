/*
 * Registers the four general reminder channels through the application's own
 * createNotificationChannel, one call per channel id string, in a fixed order.
 */
package com.torvavan.android

/**
 * Creates the general reminder notification channels.
 */
internal class CreateTorvavanNotificationChannelsTask(private val application: ReminderApplication) {
    operator fun invoke() {
        application.createNotificationChannel("LocalPush")
        application.createNotificationChannel("LocalDailyPush")
        application.createNotificationChannel("LocalSunnahPush")
        application.createNotificationChannel("LocalSyderioPush")
    }
}
