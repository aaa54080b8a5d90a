/*
 * Holds city data whose fields can be read from outside but are set only inside the class.
 * Alternative names come back as comma-split arrays, and the Arabic title comes back with tashkeel
 * marks stripped.
 */
package com.torvavan.android.prayer.models.location

import android.text.TextUtils
import com.torvavan.android.prayer.services.utils.ArabicText

class CityJsonModel {
    var titleEnglish: String? = null
        private set
    private var titleArabic: String? = null
    var latitude: String? = null
        private set
    var longitude: String? = null
        private set
    var timeZoneID: String? = null
        private set
    private var cityID: String? = null
    private var alternativesListArabic: String? = null
    private var alternativesListEnglish: String? = null
    /**
     * Null or empty text gives an empty array. Otherwise the text is split on commas and trailing
     * empty pieces are dropped, so "a,b," yields [a, b] while "a,,b" keeps an empty middle entry.
     */
    fun getAlternativesListArabic(): Array<String> {
        return if (TextUtils.isEmpty(alternativesListArabic)) {
            arrayOf()
        } else alternativesListArabic!!.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    fun getAlternativesListEnglish(): Array<String> {
        return if (TextUtils.isEmpty(alternativesListEnglish)) {
            arrayOf()
        } else alternativesListEnglish!!.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    /**
     * Throws if titleArabic is null, because of the !! assertion.
     */
    fun getTitleArabic() = titleArabic!!.replace(ArabicText.tashkeelRegex, "")
}
