/*
 * Fetches text from a URL, parses it with Gson as a country list, and copies a non-empty list into
 * the shared ObjectRef. The callback is then posted to the main dispatcher with the ref's current
 * element, which is unchanged when the download, the parse or the list was empty.
 */
package com.torvavan.android

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.torvavan.android.prayer.models.location.CountryListJsonModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import network.UrlTextFetcher

class FetchManualCountriesJob(
    private val url: String,
    private val application: TorvavanApplication,
    private val countriesList: Ref.ObjectRef<List<Any>?>,
    private val onFinish: (List<Any>?) -> Unit
) {
    fun run() {
        val fetcher = UrlTextFetcher(application, url)
        val jsonText = fetcher.fetchText()
        // Null or empty text skips parsing, so countriesList keeps its prior element.
        if (jsonText != null && jsonText.isNotEmpty()) {
            val gson = GsonBuilder().create()
            val countries = try {
                gson.fromJson(jsonText, CountryListJsonModel::class.java)
            } catch (e: JsonParseException) {
                null
            }
            // Both a null and an empty countries array leave the ref as it was, so the caller
            // can't tell failure from an unchanged result.
            if (countries != null && countries.countries != null && countries.countries.isNotEmpty()) {
                countriesList.element = countries.countries.toList()
            }
        }
        // onFinish on main
        GlobalScope.launch(Dispatchers.Main) {
            // This runs on every path, including failures, and may get null.
            onFinish(countriesList.element)
        }
    }
}
