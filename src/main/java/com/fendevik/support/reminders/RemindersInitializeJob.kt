/*
 * Restores reminder tasks from preferences. It reads the alarm-clock flag and the stored JSON task
 * list, lets an optional listener filter the list, syncs the result through RemindersHandler and
 * posts it to tasksLiveData. Only after that does it enqueue the periodic worker. The fields on
 * RemindersHandler hold the state that every later step reads.
 */
package com.fendevik.support.reminders

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.PreferenceKeys

class RemindersInitializeJob(private val context: Context, private val dailyWorkListener: DailyWorkListener?) {
    fun run() {
        RemindersHandler.useAlarmClock = RemindersHandler.getPreferences(context)
            .getBoolean("USE_CLOCK_PREF_KEY", false)

        val gson = Gson()

        val tasksJson = RemindersHandler.getPreferences(context)
            .getString(PreferenceKeys.TASKS, "[]")

        // With no saved value, the default "[]" parses to an empty array, so zero tasks flow
        // through the steps below.
        val storedTasks = gson.fromJson(tasksJson, Array<Task>::class.java)

        val loadedTasks = arrayListOf(*storedTasks)

        RemindersHandler.tasks = loadedTasks

        // Without a listener, the unfiltered list stays in place.
        RemindersHandler.tasks = dailyWorkListener?.filterTasks(loadedTasks)
            ?: loadedTasks

        RemindersHandler.syncListOfTasks(
            context,
            RemindersHandler.SyncListOfTasks()
        )

        // postValue lets observers get the list even when run is called off the main thread.
        RemindersHandler.tasksLiveData.postValue(RemindersHandler.tasks)

        // The worker is enqueued on the main dispatcher, after the tasks have been posted.
        GlobalScope
            .launch(Dispatchers.Main) {
                PeriodicWorkScheduler(context)
                    .run()
            }
    }

    internal class PeriodicWorkScheduler(private val context: Context) {
        fun run() {
            // WorkManager raises any period below its 15-minute minimum to that minimum.
            val periodMinutes = RemindersHandler.intervalMinutes
            val timeUnit = TimeUnit.MINUTES

            val builder = PeriodicWorkRequest.Builder(
                PeriodicWorker::class.java, periodMinutes, timeUnit
            )

            val workRequest = builder.build()

            // REPLACE under the fixed name "periodicTask" cancels any earlier request of that
            // name, so only one periodic request remains.
            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                    "periodicTask",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    workRequest
                )
        }
    }
}
