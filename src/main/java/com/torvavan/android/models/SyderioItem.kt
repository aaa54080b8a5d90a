/*
 * Holds a record with three nullable text fields and a repeat count.
 */
package com.torvavan.android.models

data class SyderioItem(private val id: Int = 0) {
    var zkr: String? = null
    var quran: String? = null
    var fdl: String? = null
    var times: Int = 0
}
