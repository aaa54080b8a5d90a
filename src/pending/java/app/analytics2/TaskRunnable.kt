/*
 * Runs one of three jobs picked by kind, casting lock and task to match: kind 0 dispatches an
 * event, kind 1 runs response callbacks, and any other kind runs a Runnable.
 */
package app.analytics2

import android.util.Pair

import com.facebook.f_2
import com.facebook.i_2
import com.facebook.j

import events.Event

import java.util.ArrayList

class TaskRunnable(
    val lock: Any?,
    val kind: Int,
    val task: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            // For kind 0, lock must be an EventDispatcher and task an Event.
            0 -> (lock as EventDispatcher).dispatch(task as Event)
            1 -> {
                // each request callback gets its response, then every batch callback gets the batch
                @Suppress("unchecked_cast")
                val callbacks = lock as ArrayList<Pair<f_2.b_2, j>>
                val request = task as i_2

                for (pair in callbacks) {
                    pair.first.a(pair.second)
                }
                @Suppress("unchecked_cast")
                for (cb in (request.z as ArrayList<i_2.a_2>)) {
                    cb.b(request)
                }
            }
            else -> {
                val runnable = lock as Runnable
                val worker = task as androidx.room.E_2
                try {
                    runnable.run()
                } finally {
                    // finally calls a() on the worker even when the runnable throws, and the
                    // exception still propagates.
                    worker.a()
                }
            }
        }
    }
}
