/*
 * Sets a prayer task for each of the application's own alarm items for one date, then syncs the
 * reminder list. The runnable passed to the sync calls RemindersHandler.scheduleFromNow on the
 * application when it runs. Unlike the local variant it saves nothing and is not a suspend
 * function.
 */
package com.torvavan.android

import com.fendevik.support.reminders.RemindersHandler
import java.util.Date

/**
 * Schedules prayer alarms for a given date asynchronously
 */
internal class SchedulePrayersAlarmForDateTask(private val application: ReminderApplication, private val prayerDate: Date) {
    operator fun invoke() {
        for (prayerAlarm in application.getPrayerAlarmItems(prayerDate)) {
            ReminderApplication.setPrayerTasks(
                application,
                prayerAlarm.prayer,
                prayerAlarm.alarmHour,
                prayerAlarm.alarmMinute
            )
        }

        RemindersHandler.syncListOfTasks(
            application, DelayedActionRunnable(
                0, application
            )
        )
    }
}
