/*
 * Resolves a latitude/longitude pair to a country name or code by reading a bundled JSON asset,
 * parsing it with Gson into CountryBoundaries and asking that object for the matching country.
 * Each call reads and parses the whole asset again, and nothing is kept between calls.
 */
package com.fendevik.reverse_geocoding

import android.content.Context
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object ReverseGeocoder {
    @JvmStatic
    fun getCountryName(context: Context, latitude: Double?, longitude: Double?): String {
        // An empty string is returned whenever parsing gives no CountryBoundaries.
        val countries = loadCountries(context) ?: return ""
        return countries.findCountry(latitude, longitude).name
    }

    @JvmStatic
    fun getCountryCode(context: Context, latitude: Double?, longitude: Double?): String {
        val countries = loadCountries(context) ?: return ""
        return countries.findCountry(latitude, longitude).code
    }

    fun loadCountries(context: Context): CountryBoundaries? {
        var jsonText = ""
        try {
            val stream = context.assets.open("ReverseGeocodeCountryWithName.json")
            BufferedReader(InputStreamReader(stream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use { reader ->
                jsonText = reader.readText()
            }

        } catch (e: IOException) {
            e.printStackTrace()
            // After a read failure the text is empty, so Gson returns null and both lookups return
            // an empty string.
            jsonText = ""
        }

        val gson = Gson()
        return gson.fromJson(jsonText, CountryBoundaries::class.java)
    }
}
