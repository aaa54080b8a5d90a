/*
 * Handles an alarm broadcast naming a task. It holds a partial wake lock and reloads settings and
 * the task list from preferences on an IO coroutine. Then, on the main thread, it records the
 * firing and queues an AlarmScheduleTask through RemindersHandler.syncListOfTasks. The lookup by
 * name needs RemindersHandler.tasks to be reloaded and filtered first, which the nested launch
 * guarantees.
 */
package com.fendevik.support.reminders.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager

import com.google.gson.Gson
import com.fendevik.support.reminders.RemindersHandler
import com.fendevik.support.reminders.Task

import prefs.PreferenceKeys

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DailyTaskReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts without a taskName extra are ignored entirely, so no wake lock is taken.
        val taskName = intent?.getStringExtra("taskName")
        if (taskName != null) {
            val pm: PowerManager = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
            val wakeLock: PowerManager.WakeLock? = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, taskName)
            wakeLock?.apply {
                try {
                    // The 101000 ms timeout frees the lock even if the release below is never
                    // reached.
                    acquire(101000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            GlobalScope.launch(Dispatchers.IO) {
                // Reload the settings and the stored tasks before handling the alarm
                RemindersHandler.useAlarmClock = RemindersHandler.getPreferences(context).getBoolean("USE_CLOCK_PREF_KEY", false)
                RemindersHandler.tasks = Gson().fromJson(RemindersHandler.getPreferences(context).getString(PreferenceKeys.TASKS, "[]"), Array<Task>::class.java).toMutableList()
                // Tasks rejected by taskStore.filterTasks are dropped; with no taskStore the list
                // becomes empty.
                RemindersHandler.tasks = RemindersHandler.taskStore?.filterTasks(RemindersHandler.tasks!!) ?: ArrayList()
                RemindersHandler.syncListOfTasks(context, RemindersHandler.SyncListOfTasks())

                GlobalScope.launch(Dispatchers.Main) {
                    val task = RemindersHandler.tasks?.find { taskFilter -> taskFilter.name == taskName }
                    RemindersHandler.taskStore?.onTaskTriggered(task)
                    task?.let { it.lastRepeatTime = Date().time }
                    // Only repeatType 0 deactivates the task; other types keep their isActive
                    // value.
                    if (task != null && task.repeatType == 0) {
                        task.isActive = false
                    }

                    try {
                        wakeLock?.apply { release() }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The next schedule is computed from the current time, not from the alarm's
                    // planned time.
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()

                    RemindersHandler.syncListOfTasks(context, AlarmScheduleTask(context, calendar, taskName))
                }
            }
        }
    }
}
