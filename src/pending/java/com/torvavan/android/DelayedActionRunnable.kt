package com.torvavan.android

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.fendevik.support.reminders.RemindersHandler

/**
 * [Runnable] that runs one of three actions, chosen by [kind], on a single captured [target].
 */
internal class DelayedActionRunnable(
    private val kind: Int,
    private val target: Any,
) : Runnable {
    /**
     * The cast in each branch must match kind: 0 needs a ReminderApplication, 1 an i2.e_2,
     * anything else a View. A mismatch throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> RemindersHandler.scheduleFromNow(target as ReminderApplication)
            1 -> {
                val ref = target as i2.e_2
                if (m3.a_2.b(i2.e_2::class.java)) {
                    return
                }
                try {
                    try {
                        val reference = ref.c
                        val rootView = e2.g_2.a(reference.get() as Activity?)
                        val activity = reference.get() as Activity?
                        if (rootView == null || activity == null) {
                            return
                        }

                        for (view in i2.c_2.a(rootView)) {
                            if (X1.d_2.b(view)) {
                                continue
                            }

                            val text = i2.c_2.d(view)
                            // Only views with 1 to 300 characters of text are passed on; empty and
                            // longer texts are skipped.
                            if (text.length > 0 && text.length <= 300) {
                                val activityName = activity.localClassName
                                i2.g_2.a_2.b(view, rootView, activityName)
                            }
                        }
                    } catch (e: Exception) {
                        // An Exception ends the scan silently; only other Throwables reach the
                        // outer handler.
                        return
                    }
                } catch (t: Throwable) {
                    m3.a_2.a(i2.e_2::class.java, t)
                }
            }
            else -> {
                val v = target as View
                val context = v.context
                val imm =
                    if (Build.VERSION.SDK_INT >= 23) K.a_2.b_2.b(context, InputMethodManager::class.java) else (if (Build.VERSION.SDK_INT >= 23) K.a_2.b_2.c(context, InputMethodManager::class.java) else K.a_2.f_2.a[InputMethodManager::class.java])?.let {
                        context.getSystemService(
                            it
                        )
                    }
                // imm must be non-null; a null value throws at this cast.
                val inputMethodManager: InputMethodManager = imm as InputMethodManager
                inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
