/*
 * WorkManager job that reschedules reminders from the current time each time the periodic request
 * fires.
 */
package com.fendevik.support.reminders

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class PeriodicWorker(private val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            RemindersHandler.scheduleFromNow(appContext)

            Result.success()
        } catch (ex: Exception) {
            ex.printStackTrace()

            Result.failure()
        }
    }
}
