/*
 * Narrows Source to a Supplier type with the same value type, adding no members.
 */
package app.futures

interface Supplier<V> : Source<V>
