/*
 * Receives a broadcast and, when a context is supplied, reruns RemindersHandler.init with the
 * handler's current taskStore.
 */
package com.fendevik.support.reminders.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.fendevik.support.reminders.RemindersHandler

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context?.also {
            RemindersHandler.init(context, RemindersHandler.taskStore)
        }
    }
}
