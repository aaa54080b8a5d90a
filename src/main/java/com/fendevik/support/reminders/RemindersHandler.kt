/*
 * Keeps the in-memory reminder list and turns it into AlarmManager alarms, one broadcast
 * PendingIntent per task keyed by its uniqueCode. scheduleNextTasks, or scheduleFromNow with the
 * current time, first cancels the alarm of every task in tasks. It then sets alarms only for the
 * nearest upcoming repeatType 1 tasks, and for every other task that getNextTasks admits.
 * getNextTasks filters through taskStore and, for repeatType 2 and 3, writes the next weekly or
 * monthly time into task.time. While taskStore or tasks is null, nothing gets scheduled.
 * syncListOfTasks saves tasks as JSON, and SyncListOfTasks then publishes them through
 * tasksLiveData.
 */
package com.fendevik.support.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.torvavan.android.ReminderApplication
import com.fendevik.support.reminders.receivers.BootReceiver
import com.fendevik.support.reminders.receivers.DailyTaskReceiver
import com.fendevik.support.reminders.receivers.NotDailyTaskReceiver
import prefs.PreferenceKeys
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RemindersHandler {
    /**
     * Shared list read by every scheduling pass and by syncListOfTasks; null is treated as an
     * empty list.
     */
    var tasks: List<Task>? = null
    /**
     * Supplies filterTasks to getNextTasks; while it is null, getNextTasks returns an empty list.
     */
    var taskStore: ReminderApplication? = null
    /**
     * 1000 × 60 × 15 = 900000 ms, converted back to minutes, gives 15.
     */
    val intervalMinutes = TimeUnit.MILLISECONDS.toMinutes((1000L * 60L * 15L))
    val tasksLiveData = MutableLiveData<List<Task>>()
    /**
     * Read when each alarm is set: true uses setAlarmClock, false uses exact alarms. On Android 12
     * and later without exact-alarm permission, both paths fall back to an inexact set.
     */
    var useAlarmClock: Boolean = false

    /**
     * Stores the task store and enables BootReceiver. The load itself runs later on an IO thread,
     * so init returns before RemindersInitializeJob finishes.
     */
    @Synchronized
    fun init(context: Context, taskStore: ReminderApplication?) {
        this.taskStore = taskStore

        val receiver = ComponentName(context, BootReceiver::class.java)
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        context.packageManager.setComponentEnabledSetting(receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP)

        GlobalScope.launch(Dispatchers.IO) { RemindersInitializeJob(context, taskStore).run() }
    }

    /**
     * The lock covers only reading the context and launching the coroutine. The scheduling runs
     * afterwards on an IO thread, outside the lock.
     */
    @Synchronized
    fun scheduleNextTasks(context: Context, calendar: Calendar?, lastNotifiedTask: String?) {
        val appContext = context.applicationContext
        val alarmManager =
            context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        GlobalScope.launch(Dispatchers.IO) {
            try {
                tasks?.forEach {
                    // Cancelling every task's alarm first also removes alarms of tasks that the
                    // passes below skip, for example inactive or filtered-out ones.
                    createPendingIntent(context, it)

                    //Cancel old
                    it.alarmPendingIntent?.also(alarmManager::cancel)
                }

                // calendar is dereferenced with !! inside, so a null calendar throws and ends the
                // whole pass in the catch below.
                scheduleNextOneTimeTasks(appContext,
                    calendar,
                    lastNotifiedTask,
                    false)
                // Runs after the repeatType 1 pass on the same calendar. Each pass cancels and
                // re-sets only the tasks it picks.
                rescheduleRepeatingTasks(appContext, calendar, lastNotifiedTask)
            } catch (ex: Exception) {
                // Any failure is only printed, so alarms cancelled above stay cancelled until the
                // next successful pass.
                ex.printStackTrace()
            }
        }
    }

    /**
     * Schedules relative to the current moment and excludes no task by name.
     */
    @Synchronized
    fun scheduleFromNow(context: Context) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()

        scheduleNextTasks(context, calendar, null)
    }

    /**
     * Considers only repeatType 1 tasks and keeps those at the smallest non-negative distance from
     * now, so ties are scheduled together. repeated limits the next-day retry to one extra call.
     */
    private fun scheduleNextOneTimeTasks(context: Context, calendar: Calendar?, lastNotifiedTask: String?, repeated: Boolean) {
        val nextAlarmTime = Calendar.getInstance()
        // Works on a copy, so the caller's calendar is not moved.
        nextAlarmTime.time = Date(calendar!!.time.time)

        //Now
        val now = Calendar.getInstance()
        now.time = Date()

        val items = arrayListOf<Task>()

        for (task in getNextTasks()) {
            if (task.repeatType == 1) {
                items.add(task)
            }
        }
        var nextTasks: MutableList<Task> = mutableListOf()
        var lowestDiff: Long = Long.MAX_VALUE

        for (nextTask in items.asSequence()) {
            if (nextTask.time != null) {
                // nextAlarmTime is reused across iterations, so a task without time keeps the date
                // left by the previous task and replaces only the hour, minute and second.
                nextAlarmTime.time = Date(nextTask.time!!)
            }
            // Tasks without an explicit time use their hour, minute and second
            if (nextTask.time == null) {
                // A negative hour or minute leaves that field as it was, while a negative second
                // becomes 0.
                if (nextTask.hour >= 0) {
                    nextAlarmTime.set(Calendar.HOUR_OF_DAY, nextTask.hour)
                }
                if (nextTask.minute >= 0) {
                    nextAlarmTime.set(Calendar.MINUTE, nextTask.minute)
                }
                if (nextTask.second >= 0) {
                    nextAlarmTime.set(Calendar.SECOND, nextTask.second)
                } else {
                    nextAlarmTime.set(Calendar.SECOND, 0)
                }
            }
            //Don't repeat same task multiple times
            if (lastNotifiedTask != null && lastNotifiedTask == nextTask.name) {
                continue
            }
            // nor within minPeriodAfterLastRepeat of its last firing, which the receivers record: only their own pass
            // names the task, and the reschedules the app starts as it fires (scheduleFromNow) would set a prayer whose
            // minute moved since yesterday again
            if (nextAlarmTime.timeInMillis - nextTask.lastRepeatTime <= nextTask.minPeriodAfterLastRepeat) {
                continue
            }

            // Keep only the tasks that are closest in the future
            val diff = nextAlarmTime.timeInMillis - now.timeInMillis
            // Example: diffs of 600000, -5000 and 600000 ms. The first starts the list, the
            // negative one is skipped, and the third equals lowestDiff and joins, so two alarms
            // are set.
            if (diff in 0 until lowestDiff) {
                nextTasks = mutableListOf()
                nextTasks.add(nextTask)
                lowestDiff = diff
            } else if (diff == lowestDiff) {
                nextTasks.add(nextTask)
            }
        }
        // Nothing left to schedule today, so try once more starting from the next day.
        if (nextTasks.isEmpty() && getNextTasks().isNotEmpty() && repeated == false) {
            // Moves the working calendar forward one day and retries once; with repeated true the
            // retry cannot recurse again.
            nextAlarmTime.add(Calendar.DATE, 1)
            scheduleNextOneTimeTasks(context, nextAlarmTime, lastNotifiedTask, true)
            return
        }

        for (nextTask in nextTasks) {
            // Here hour, minute and second are applied even when task.time is set, unlike in the
            // selection loop above.
            nextTask.time?.also { nextAlarmTime.time = Date(it) }

            if (nextTask.hour >= 0) {
                nextAlarmTime.set(Calendar.HOUR_OF_DAY, nextTask.hour)
            }
            if (nextTask.minute >= 0) {
                nextAlarmTime.set(Calendar.MINUTE, nextTask.minute)
            }
            if (nextTask.second >= 0) {
                nextAlarmTime.set(Calendar.SECOND, nextTask.second)
            } else {
                nextAlarmTime.set(Calendar.SECOND, 0)
            }

            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // createPendingIntent builds only while the field is null, so the cancel below uses
            // the task's stored intent.
            createPendingIntent(context, nextTask)

            //Cancel old
            nextTask.alarmPendingIntent?.also(alarmManager::cancel)

            createPendingIntent(context, nextTask)

            if (useAlarmClock) {
                scheduleAlarmClock(alarmManager, nextAlarmTime, nextTask)
            } else {
                scheduleExact(alarmManager, nextAlarmTime, nextTask)
            }
        }
    }

    /**
     * Handles every task whose repeatType is not 1. Unlike the nearest-time pass, it schedules all
     * of them except the task named lastNotifiedTask; minPeriodAfterLastRepeat is applied only for
     * types 2 and 3, inside getNextTasks.
     */
    private fun rescheduleRepeatingTasks(context: Context, calendar: Calendar?, lastNotifiedTask: String?) {
        val nextAlarmTime = Calendar.getInstance()
        nextAlarmTime.time = Date(calendar!!.time.time)

        val scheduledTasks = arrayListOf<Task>()
        val items = arrayListOf<Task>()

        for (task in getNextTasks()) {
            if (task.repeatType != 1) {
                items.add(task)
            }
        }

        for (task in items.asSequence()) {
            if (task.time != null) {
                nextAlarmTime.time = Date(task.time!!)
            }
            // Tasks without an explicit time use their hour, minute and second
            if (task.time == null) {
                if (task.hour >= 0) {
                    nextAlarmTime.set(Calendar.HOUR_OF_DAY, task.hour)
                }
                if (task.minute >= 0) {
                    nextAlarmTime.set(Calendar.MINUTE, task.minute)
                }
                if (task.second >= 0) {
                    nextAlarmTime.set(Calendar.SECOND, task.second)
                } else {
                    nextAlarmTime.set(Calendar.SECOND, 0)
                }
            }

            //Don't repeat same task multiple times
            if (lastNotifiedTask != null && lastNotifiedTask == task.name) {
                continue
            }

            scheduledTasks.add(task)
        }

        if (scheduledTasks.isNotEmpty()) {
            for (task in scheduledTasks) {
                if (task.time != null) {
                    nextAlarmTime.time = Date(task.time!!)
                } else {
                    // Tasks without time, such as daily ones, start from the caller's date each
                    // time instead of the previous task's.
                    nextAlarmTime.time = Date(calendar.time.time)
                }

                if (task.hour >= 0) {
                    nextAlarmTime.set(Calendar.HOUR_OF_DAY, task.hour)
                }
                if (task.minute >= 0) {
                    nextAlarmTime.set(Calendar.MINUTE, task.minute)
                }
                if (task.second >= 0) {
                    nextAlarmTime.set(Calendar.SECOND, task.second)
                } else {
                    nextAlarmTime.set(Calendar.SECOND, 0)
                }

                // A daily time already past today moves to the next day.
                if (task.time == null && nextAlarmTime.timeInMillis < System.currentTimeMillis()) {
                    // Example: hour 6 and minute 0 while it is 08:00 gives 06:00 tomorrow. Tasks
                    // with an explicit time are never moved here.
                    nextAlarmTime.add(Calendar.DATE, 1)
                }

                val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                createPendingIntent(context, task)

                //Cancel old
                task.alarmPendingIntent?.also(alarmManager::cancel)

                createPendingIntent(context, task)

                if (useAlarmClock) {
                    scheduleAlarmClock(alarmManager, nextAlarmTime, task)
                } else {
                    scheduleExact(alarmManager, nextAlarmTime, task)
                }
            }
        }
    }

    /**
     * Sets a user-visible alarm clock when allowed. The calendar's milliseconds are cleared in
     * place, which also changes the caller's calendar.
     */
    @Synchronized
    private fun scheduleAlarmClock(alarmManager: AlarmManager, calendar: Calendar, task: Task) {
        calendar.set(Calendar.MILLISECOND, 0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // canScheduleExactAlarms exists only from Android 12 (S), hence the version check
            // around it.
            if (alarmManager.canScheduleExactAlarms()) {
                task.alarmPendingIntent?.also {
                    // The same broadcast PendingIntent serves both as the alarm's operation and as
                    // AlarmClockInfo's show intent.
                    alarmManager.setAlarmClock(
                        AlarmManager.AlarmClockInfo(calendar.timeInMillis, it),
                        it)
                }
            } else {
                //Inexact vs Exact
                task.alarmPendingIntent?.also {
                    // Inexact: the system may deliver this later than calendar's time.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, it)
                }
            }
        } else {
            task.alarmPendingIntent?.also {
                alarmManager.setAlarmClock(
                    AlarmManager.AlarmClockInfo(calendar.timeInMillis, it),
                    it)
            }
        }
    }


    /**
     * Same permission fallback as scheduleAlarmClock, but without the alarm clock; it uses
     * allow-while-idle where the API level has it.
     */
    @Synchronized
    private fun scheduleExact(alarmManager: AlarmManager, calendar: Calendar, task: Task) {
        calendar.set(Calendar.MILLISECOND, 0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                task.alarmPendingIntent?.also {
                    // Allow-while-idle lets the alarm fire while the device is in Doze.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis,
                        it)
                }
            } else {
                //Inexact vs Exact
                task.alarmPendingIntent?.also {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, it)
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            task.alarmPendingIntent?.also {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    it)
            }
        } else {
            task.alarmPendingIntent?.also {
                // Before Marshmallow (M) there is no Doze, so a plain exact alarm suffices.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    it)
            }
        }
    }

    /**
     * Writes the current tasks to preferences off the main thread, then runs onUpdated on that
     * same IO thread.
     */
    fun syncListOfTasks(context: Context, onUpdated: Runnable?) {
        GlobalScope.launch(Dispatchers.IO) {
            val sharedPref = getPreferences(context)

            // A null tasks list serializes to the JSON text null.
            val json = Gson().toJson(tasks)

            with(sharedPref.edit()) {
                putString(PreferenceKeys.TASKS, json)
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so onUpdated may run before the file is written.
                apply()
            }

            onUpdated?.run()
        }
    }


    fun getPreferences(context: Context): SharedPreferences {
        // Private preferences file shared by every caller of this method.
        return context.getSharedPreferences("TASKS_PREF", Context.MODE_PRIVATE)
    }

    /**
     * Reuses an existing PendingIntent. A new one is built only while the task has none, so
     * changes to the task's name or repeatType do not reach an already stored intent.
     */
    private fun createPendingIntent(context: Context, task: Task) {
        if (task.alarmPendingIntent == null) {
            val intent = Intent(context,
                when (task.repeatType) {
                    0 -> {
                        DailyTaskReceiver::class.java
                    }
                    // repeatType 0 and 1 both go to DailyTaskReceiver; every other value goes to
                    // NotDailyTaskReceiver.
                    1 -> {
                        DailyTaskReceiver::class.java
                    }
                    else -> {
                        NotDailyTaskReceiver::class.java
                    }
                })

            // The receivers get the task only through this name extra.
            intent.putExtra("taskName", task.name)

            // PendingIntent identity is the request code plus the intent's target; extras do not
            // count. A rebuilt intent with the same uniqueCode and receiver therefore matches an
            // alarm set earlier, and tasks sharing both share one alarm slot.
            task.alarmPendingIntent =
                PendingIntent.getBroadcast(context,
                    task.uniqueCode,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * Returns the active, store-filtered tasks: repeatType 0 and 1 unchanged, 2 and 3 only when
     * their computed next time is in the future. Values outside 0–3 are dropped.
     */
    @Synchronized
    fun getNextTasks(): ArrayList<Task> {
        val nextTasks = ArrayList<Task>()

        taskStore?.filterTasks(tasks ?: emptyList())?.filter { x -> x.isActive }?.forEach { task ->
            when (task.repeatType) {
                0 -> {
                    nextTasks.add(task)
                }

                1 -> {
                    nextTasks.add(task)
                }

                2 -> {
                    // A future lastRepeatTime is clamped to now on the task itself, so the search
                    // below never starts after today.
                    if (task.lastRepeatTime > Date().time) {
                        task.lastRepeatTime = Date().time
                    }
                    val alarmCalendar = Calendar.getInstance()
                    alarmCalendar.time =
                        if (task.lastRepeatTime == 0L) Date() else Date(task.lastRepeatTime)

                    // With a recorded firing, the search starts the day after it; otherwise it
                    // starts today.
                    if (task.lastRepeatTime != 0L) {
                        alarmCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    }

                    // Advance to the task's day of the week
                    while (alarmCalendar.get(Calendar.DAY_OF_WEEK) != task.dayOfWeek) {
                        // Example: last firing on a Monday with dayOfWeek Calendar.MONDAY starts
                        // on Tuesday and advances six days to the next Monday.
                        alarmCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    }

                    if (task.hour >= 0) {
                        alarmCalendar.set(Calendar.HOUR_OF_DAY, task.hour)
                    }
                    if (task.minute >= 0) {
                        alarmCalendar.set(Calendar.MINUTE, task.minute)
                    }
                    if (task.second >= 0) {
                        alarmCalendar.set(Calendar.SECOND, task.second)
                    } else {
                        alarmCalendar.set(Calendar.SECOND, 0)
                    }

                    // Stored on the task so that rescheduleRepeatingTasks uses this date.
                    task.time = alarmCalendar.timeInMillis

                    // Example: a time earlier today, with lastRepeatTime 0, fails the second test,
                    // so the task is left out of this pass.
                    if ((alarmCalendar.timeInMillis - task.lastRepeatTime) > task.minPeriodAfterLastRepeat
                        && alarmCalendar.timeInMillis >= Date().time) {
                        nextTasks.add(task)
                    }
                }

                3 -> {
                    if (task.lastRepeatTime > Date().time) {
                        task.lastRepeatTime = Date().time
                    }
                    val alarmCalendar = Calendar.getInstance()
                    alarmCalendar.time =
                        if (task.lastRepeatTime == 0L) Date() else Date(task.lastRepeatTime)

                    if (task.lastRepeatTime != 0L) {
                        alarmCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    }

                    // Advance to the task's day of the month
                    while (alarmCalendar.get(Calendar.DAY_OF_MONTH) != task.dayOfMonth) {
                        // Example: today the 10th and dayOfMonth 15 lands on the 15th. dayOfMonth
                        // 31 keeps advancing through months that lack a 31st.
                        alarmCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    }

                    if (task.hour >= 0) {
                        alarmCalendar.set(Calendar.HOUR_OF_DAY, task.hour)
                    }
                    if (task.minute >= 0) {
                        alarmCalendar.set(Calendar.MINUTE, task.minute)
                    }
                    if (task.second >= 0) {
                        alarmCalendar.set(Calendar.SECOND, task.second)
                    } else {
                        alarmCalendar.set(Calendar.SECOND, 0)
                    }

                    task.time = alarmCalendar.timeInMillis
                    if ((alarmCalendar.timeInMillis - task.lastRepeatTime) > task.minPeriodAfterLastRepeat
                        && alarmCalendar.timeInMillis >= Date().time) {
                        nextTasks.add(task)
                    }
                }
            }
        }

        return nextTasks
    }

    /**
     * Passed to syncListOfTasks once a reload has been saved (also called RemindersRefresher):
     * observers of tasksLiveData get the reloaded list.
     */
    class SyncListOfTasks : Runnable {
        override fun run() {
            // postValue is used because syncListOfTasks calls this on an IO thread; observers
            // receive the list on the main thread.
            tasksLiveData.postValue(tasks)
        }
    }
}
