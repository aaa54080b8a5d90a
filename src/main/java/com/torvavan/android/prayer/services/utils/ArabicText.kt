/*
 * Offers two regexes for removing Arabic marks and a normalizer that strips the wider set of marks
 * and folds letter variants onto a single form.
 */
package com.torvavan.android.prayer.services.utils

// Class for prepare text and remove Tashkeel(diacritics) and long code
object ArabicText {
    @JvmField
    val diacriticsRegex = Regex("[\\u0610-\\u061A\\u06D6-\\u06ED\\u0640\\u064B-\\u065F\\u0670]")
    @JvmField
    val tashkeelRegex = Regex("[\\u064B-\\u065F\\u0670]")
    object Normalizer {
        // Removal runs before mapping. Each remaining character is looked up in letterVariants,
        // and characters without an entry pass through unchanged.
        fun normalize(input: String): String {
            return input.replace(diacriticsRegex, "").map { letterVariants[it] ?: it }.joinToString("")
        }
    }

    /**
     * Several hamza, alef and ta marbuta forms map to one base letter each.
     */
    private val letterVariants = mapOf(
        'ؤ' to 'و',
        'ة' to 'ه',
        'ي' to 'ى',
        'ئ' to 'ى',
        'آ' to 'ا',
        'أ' to 'ا',
        'إ' to 'ا'
    )
}
