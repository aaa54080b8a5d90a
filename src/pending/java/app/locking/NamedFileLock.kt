/*
 * Gives each filename one ReentrantLock, shared by all instances through a companion map guarded
 * by the companion's monitor, plus an optional lock-file Adapter.
 */
package app.locking

import java.util.concurrent.locks.ReentrantLock

class NamedFileLock(filename: String, withFile: Boolean) {
    val lock: ReentrantLock = synchronized(Companion) { locks.getOrPut(filename) { ReentrantLock() } }
    val file: Adapter? = if (withFile) {
        Adapter(filename)
    } else {
        null
    }

    companion object {
        val locks: LinkedHashMap<String, ReentrantLock> = LinkedHashMap()
    }
}
