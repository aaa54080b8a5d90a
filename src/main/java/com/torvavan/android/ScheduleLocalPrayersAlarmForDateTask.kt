/*
 * Schedules prayer reminders for one date from locally computed times. The times are fetched,
 * saved for that date only if none are saved yet, and stored as JSON for the reminders. They are
 * then turned into alarm items, each of which becomes a prayer task, and the reminder task list is
 * synced last. It is a suspend function, so it must be called from a coroutine.
 */
package com.torvavan.android

import app.location.PrayerTimesManager
import app.tasks2.ActionRunnable
import com.google.gson.Gson
import com.torvavan.android.prayer.services.utils.KuwaitPrayerRepository
import com.torvavan.android.prayer.services.utils.PrayerPreferences
import com.torvavan.android.services.utils.SyderioUtils
import com.fendevik.support.reminders.RemindersHandler
import java.util.Date

/**
 * Schedules local prayer-time alarms for a given date asynchronously
 */
internal class ScheduleLocalPrayersAlarmForDateTask(private val application: ReminderApplication, private val date: Date) {
    suspend operator fun invoke() {
        val repository = KuwaitPrayerRepository(application)
        val prayerTimes = repository.getLocalPrayerTimesList(date)

        // Save the prayer times of this date if they are not saved yet
        if (!PrayerPreferences.hasLocalPrayerTimes(application, date)) {
            PrayerPreferences.saveLocalPrayerTimes(application, prayerTimes, date)
        }

        // Keep the prayer times for the reminders
        val preferences = SyderioUtils.getPreferences(application)
        val editor = preferences.edit()
        // Overwritten on every run, so this key holds the times of the most recently scheduled
        // date only.
        editor.putString("LOCAL_PRAYER_TIMES_REMINDER_KEY", Gson().toJson(prayerTimes))
        editor.apply()
        for (prayerAlarm in PrayerTimesManager.getInstance().toPrayerAlarmItems(prayerTimes)) {
            ReminderApplication.setPrayerTasks(
                application,
                prayerAlarm.prayer,
                prayerAlarm.alarmHour,
                prayerAlarm.alarmMinute
            )
        }

        // Runs after all prayer tasks are set so the sync includes them; the runnable is built
        // with kind 1 and the application.
        RemindersHandler.syncListOfTasks(
            application, ActionRunnable(
                1, application
            )
        )
    }
}
