/*
 * Extends Supplier and Producer with a get for the value and a clear operation.
 */
package app.futures

import functions.Producer

interface FutureValue<V> : Supplier<V>, Producer<V> {
    fun get(): V

    fun clear()
}
