/*
 * Runnable passing its stored context, calendar and task name to
 * RemindersHandler.scheduleNextTasks; context must be non-null by then.
 */
package com.fendevik.support.reminders.receivers

import android.content.Context

import com.fendevik.support.reminders.RemindersHandler

import java.util.Calendar

class NotDailyAlarmScheduleTask(val context: Context?, val calendar: Calendar, val taskName: String) : Runnable {

    override fun run() {
        RemindersHandler.scheduleNextTasks(context!!, calendar, taskName)
    }
}
