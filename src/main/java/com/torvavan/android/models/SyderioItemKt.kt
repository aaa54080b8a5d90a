/*
 * Joins the non-null zkr, quran and fdl in that order; quran and fdl always start on a new line,
 * even when zkr is absent.
 */
package com.torvavan.android.models

fun SyderioItem.getShareText(): String {
    val builder = StringBuilder()
    if (zkr != null) {
        builder.append(zkr)
    }
    if (quran != null) {
        builder.append("\n" + quran)
    }
    if (fdl != null) {
        builder.append("\n" + fdl)
    }
    return builder.toString()
}
