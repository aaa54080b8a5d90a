/*
 * Declares a filter that tests any item and reports its name.
 */
package app.futures

interface NamedFilter<T> {
    fun matches(item: Any?): Boolean
    fun name(): String
}
