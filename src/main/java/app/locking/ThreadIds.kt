/*
 * Exposes the calling thread's numeric id as a top-level function.
 */
@file:JvmName("ThreadIds")

package app.locking

fun currentThreadId(): Long =
    Thread.currentThread().id
