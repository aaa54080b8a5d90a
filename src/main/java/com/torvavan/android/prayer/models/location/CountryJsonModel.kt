/*
 * Holds country data with alternative names split on commas and an Arabic title stripped of
 * tashkeel; the ID and flag URL are read through plain getters.
 */
package com.torvavan.android.prayer.models.location

import android.text.TextUtils
import com.torvavan.android.prayer.services.utils.ArabicText

class CountryJsonModel {
    var titleEnglish: String? = null
        private set
    private var titleArabic: String? = null
    private var countryID: String? = null
    var countryCode: String? = null
        private set
    private var alternativesListArabic: String? = null
    private var alternativesListEnglish: String? = null
    private var flagImageURL: String? = null
    /**
     * Null or empty text gives an empty array. A non-empty value such as "x,y," splits to [x, y],
     * because trailing empty pieces are dropped while inner empty ones stay.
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
     * The !! assertion makes this throw if titleArabic was never set.
     */
    fun getTitleArabic() = titleArabic!!.replace(ArabicText.tashkeelRegex, "")

    fun getCountryId() = countryID
    fun getFlagImageUrl() = flagImageURL
}
