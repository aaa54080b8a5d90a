/*
 * Counts holders under the object's monitor: tryBlock adds one and returns true unless blocked is
 * set, and unblock removes one, throwing IllegalStateException once unblocks outnumber blocks.
 */
package app.locking

import androidx.room.s_2.e
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class Blocker(
    token: e
) {
    val count = AtomicInteger(0)
    val blocked = AtomicBoolean(false)
    fun tryBlock(): Boolean =
        synchronized(this) { (!blocked.get()).takeIf { it }?.let { count.incrementAndGet() } != null }
    fun unblock() {
        synchronized(this) {
            count.decrementAndGet()
            if (count.get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }
}
