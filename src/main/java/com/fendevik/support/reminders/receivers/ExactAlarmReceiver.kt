/*
 * Listens for the exact-alarm permission state broadcast and reinitialises RemindersHandler with
 * its current taskStore.
 */
package com.fendevik.support.reminders.receivers

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.fendevik.support.reminders.RemindersHandler

class ExactAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, a null intent or a null context leaves everything untouched.
        when (intent?.action) {
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                context?.also {
                    RemindersHandler.init(context, RemindersHandler.taskStore)
                }
            }
        }
    }
}
