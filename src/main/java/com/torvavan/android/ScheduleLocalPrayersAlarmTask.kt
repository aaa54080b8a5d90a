/*
 * Chooses today or tomorrow for local prayer scheduling by comparing the current time with today's
 * Isha alarm, then hands that date to the application's async scheduler.
 */
package com.torvavan.android

import app.location.PrayerTimesManager
import com.batoulapps.adhan.Prayer
import com.torvavan.android.prayer.services.utils.HijriCalendarUtils
import com.torvavan.android.prayer.services.utils.KuwaitPrayerRepository
import com.torvavan.android.prayer.services.utils.PrayerPreferences
import java.util.Date

/**
 * Schedules local prayer-time alarms asynchronously
 */
internal class ScheduleLocalPrayersAlarmTask(private val application: ReminderApplication) {
    suspend operator fun invoke() {
        val repository = KuwaitPrayerRepository(application)
        val prayerTimes = repository.getLocalPrayerTimesList(Date())
        val prayerAlarms = PrayerTimesManager.getInstance().toPrayerAlarmItems(prayerTimes)
        // Any count other than six ends the call silently with nothing scheduled.
        if (prayerAlarms.size != 6) return

        // Once Isha has passed, schedule for the next day
        val ishaIndex = PrayerPreferences.getPrayerIndex(Prayer.ISHA)
        val ishaAlarm = HijriCalendarUtils.calendarAtTime(
            prayerAlarms[ishaIndex].alarmHour, prayerAlarms[ishaIndex].alarmMinute
        )
        // Only a strictly later time moves to tomorrow: with Isha at 19:45, a current time of
        // 20:10 schedules tomorrow, while 19:30 schedules today.
        if (HijriCalendarUtils.currentCalendar().timeInMillis > ishaAlarm.timeInMillis) {
            val tomorrow = HijriCalendarUtils.tomorrowDate()
            ReminderApplication.scheduleDateAsync(application, tomorrow)
        } else {
            // set for today
            val today = Date()
            ReminderApplication.scheduleDateAsync(application, today)
        }
    }
}
