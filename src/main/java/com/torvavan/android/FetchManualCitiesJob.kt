/*
 * Downloads text from the given URL, parses it with Gson as a city list, and stores the result in
 * the shared ObjectRef when it holds at least one city. The callback then runs on the main
 * dispatcher with whatever the ref holds, so it may get a value stored earlier or null.
 */
package com.torvavan.android

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.torvavan.android.prayer.models.location.CityListJsonModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import network.UrlTextFetcher

class FetchManualCitiesJob(
    private val url: String,
    private val application: TorvavanApplication,
    private val citiesList: Ref.ObjectRef<List<Any>?>,
    private val onFinish: (List<Any>?) -> Unit
) {
    fun run() {
        val fetcher = UrlTextFetcher(application, url)
        val jsonText = fetcher.fetchText()
        // A null or empty download skips parsing, so citiesList keeps its previous element.
        if (jsonText != null && jsonText.isNotEmpty()) {
            val gson = GsonBuilder().create()
            // Only JsonParseException is caught, and malformed JSON turns into null rather than
            // ending run.
            val cities = try {
                gson.fromJson(jsonText, CityListJsonModel::class.java)
            } catch (e: JsonParseException) {
                null
            }
            // An empty or missing cities array leaves the old value in place instead of clearing
            // it.
            if (cities != null && cities.cities != null && cities.cities.isNotEmpty()) {
                citiesList.element = cities.cities.toList()
            }
        }
        // onFinish on main
        GlobalScope.launch(Dispatchers.Main) {
            // This runs on every path, including failed fetch or parse.
            onFinish(citiesList.element)
        }
    }
}
