package com.torvavan.android

import androidx.core.content.ContextCompat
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
     * The cast in each branch must match kind: 0 needs a ReminderApplication,
     * anything else a View. A mismatch throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> RemindersHandler.scheduleFromNow(target as ReminderApplication)
            // 1 was the body of the Facebook SDK's ViewObserver.process() (an SDK lambda that R8 merged into this
            // class, on SDK internals); the app builds no kind 1 and has no Facebook SDK, so it is not kept.
            else -> {
                val v = target as View
                val context = v.context
                val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
                // imm must be non-null; a null value throws at this cast.
                val inputMethodManager: InputMethodManager = imm as InputMethodManager
                inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
