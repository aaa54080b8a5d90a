/*
 * Runs one of three deferred actions chosen by `type`, using the two untyped payloads `first` and
 * `second`. Type 0 delivers a loaded font to its callback, and type 1 adds an app event to the
 * shared `EventQueue` and then flushes it or schedules a flush. Any other type lets a view
 * observer process the view when it is an `EditText`. The two event-related branches are guarded
 * by CrashShield, keyed on the class they work with.
 */
package app.ui.tasks

import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import appevents.AccessTokenAppId
import appevents.AppEvent
import appevents.EventQueue
import appevents.EventsLogger
import appevents.FlushBehavior
import appevents.FlushReason
import crashshield.CrashShield
import fonts.FontCallback
import java.util.concurrent.TimeUnit
import viewobserver.ViewObserver

/**
 * What `first` and `second` mean depends entirely on `type`. A mismatched pair fails with
 * `ClassCastException` inside `run`.
 */
class DispatchRunnable(
    @JvmField val first: Any?,
    @JvmField val type: Int,
    @JvmField val second: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val callback = first as FontCallback
                // The font may be null and is passed to the callback unchanged.
                val font = second as Typeface?
                callback.onFontLoaded(font)
            }
            1 -> {
                val accessTokenAppId = first as AccessTokenAppId?
                val appEvent = second as AppEvent?
                if (CrashShield.isCrashing(EventQueue::class.java)) {
                    return
                }
                try {
                    // Queue the event, then flush or schedule a flush
                    val collection = EventQueue.collection
                    // Adding inside the collection's monitor keeps concurrent events from
                    // corrupting a batch. If `getBatch` returns null, the event is silently
                    // dropped.
                    synchronized(collection) {
                        val batch = collection.getBatch(accessTokenAppId)
                        batch?.add(appEvent)
                    }
                    // An immediate flush needs both a behavior other than `EXPLICIT_ONLY` and a
                    // count strictly above the threshold; if the threshold were 100, the 101st
                    // event would trigger it. Otherwise, including under `EXPLICIT_ONLY`, a single
                    // 15-second flush is scheduled only when none is pending, so repeated events
                    // do not stack timers.
                    if (EventsLogger.Companion.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY
                        && EventQueue.collection.eventCount() > EventQueue.flushThreshold
                    ) {
                        EventQueue.flush(FlushReason.EVENT_THRESHOLD)
                    } else if (EventQueue.scheduledFlush == null) {
                        EventQueue.scheduledFlush =
                            EventQueue.scheduler.schedule(EventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                    }
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(EventQueue::class.java, th)
                }
            }
            else -> {
                // Every type other than 0 and 1 lands here. Only `EditText` views reach the
                // observer, and any other view is ignored.
                val view = first as View?
                val observer = second as ViewObserver
                if (CrashShield.isCrashing(ViewObserver::class.java)) {
                    return
                }
                try {
                    if (view is EditText) {
                        observer.process(view)
                    }
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(ViewObserver::class.java, th)
                }
            }
        }
    }
}
