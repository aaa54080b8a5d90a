/*
 * Filters a mixed list of country and city models against a search query, appends the matches to a
 * list owned by the caller, and then passes that same list to a callback on the main thread. The
 * query is lowercased with the device locale, trimmed and normalized as Arabic text once. Each
 * model is then tested in this order: its English title, its raw Arabic title, its normalized
 * Arabic title, and finally its English and Arabic alternative names. Filtering runs on whatever
 * thread calls the function.
 */
package com.torvavan.android

import com.torvavan.android.prayer.models.location.CityJsonModel
import com.torvavan.android.prayer.models.location.CountryJsonModel
import com.torvavan.android.prayer.services.utils.ArabicText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * filteredList is appended to and never cleared, so the caller must pass an empty list to get only
 * this query's matches. searchList is only read.
 */
fun filterCountryCitiesJob(
    query: String,
    filteredList: MutableList<Any>,
    searchList: List<Any>,
    onFinish: (results: List<Any>) -> Unit,
) {
    val deviceLang = Locale.getDefault()
    val query = ArabicText.Normalizer.normalize(query.lowercase(deviceLang).trim())
    // A blank query such as "   " keeps every item, including any that are neither country nor
    // city models.
    if (query.isEmpty()) {
        filteredList.addAll(searchList)
    } else {
        for (result in searchList) {
            if (result is CountryJsonModel) {
                if (result.titleEnglish!!.lowercase(deviceLang).contains(query)) {
                    filteredList.add(result)
                } else if (result.getTitleArabic().lowercase(deviceLang).contains(query)) {
                    filteredList.add(result)
                } else if (ArabicText.Normalizer.normalize(result.getTitleArabic()).lowercase(deviceLang)
                        .contains(query)
                ) {
                    filteredList.add(result)
                } else {
                    // Alternatives are checked only when no title matched. The contains check
                    // stops a model from being added twice when several English or Arabic
                    // alternatives contain the query.
                    for (entry in result.getAlternativesListEnglish()) {
                        if (entry.lowercase(deviceLang).contains(query)) {
                            if (filteredList.contains(result)) continue
                            filteredList.add(result)
                        }
                    }
                    for (entry in result.getAlternativesListArabic()) {
                        if (entry.lowercase(deviceLang).contains(query)) {
                            if (filteredList.contains(result)) continue
                            filteredList.add(result)
                        }
                    }
                }
            }

            if (result is CityJsonModel) {
                if (result.titleEnglish!!.lowercase(deviceLang).contains(query)) {
                    filteredList.add(result)
                } else if (result.getTitleArabic().lowercase(deviceLang).contains(query)) {
                    filteredList.add(result)
                } else if (ArabicText.Normalizer.normalize(result.getTitleArabic()).lowercase(deviceLang)
                        .contains(query)
                ) {
                    filteredList.add(result)
                } else {
                    for (entry in result.getAlternativesListEnglish()) {
                        if (entry.lowercase(deviceLang).contains(query)) {
                            if (filteredList.contains(result)) continue
                            filteredList.add(result)
                        }
                    }
                    for (entry in result.getAlternativesListArabic()) {
                        if (entry.lowercase(deviceLang).contains(query)) {
                            if (filteredList.contains(result)) continue
                            filteredList.add(result)
                        }
                    }
                }
            }
        }
    }
    // The callback receives filteredList itself, not a copy, and runs after this function has
    // returned.
    GlobalScope.launch(Dispatchers.Main) {
        onFinish(filteredList)
    }
}
