/*
 * Downloads the server's per-country prayer calculation settings and writes them into the app's
 * preferences. The response text is cached whole under AUTO_CALC_JSON_KEY. Four values per country
 * code are stored under keys such as AUTO_CALC_METHOD_KEY plus the code. Before the new values are
 * written, the keys of every country in the previously cached list are blanked, so a country
 * dropped from the new list does not keep old settings. The network and preference work runs on
 * the caller's thread, and only the onFinish(refresh) callback is posted to the main thread.
 */
package com.torvavan.android

import com.google.gson.GsonBuilder
import com.torvavan.android.prayer.models.CalculationMethodListJsonModel
import com.torvavan.android.prayer.services.CalculationMethodListDeserializer
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.HttpStreamRequest

class FetchCalculationMethodsCoroutine (
    private val application: TorvavanApplication,
    private val onFinish: (Boolean) -> Unit
) {
    suspend fun fetch() {
        var refresh = false
        // openStream can yield null; the elvis after the let block then turns that into an empty
        // string, so nothing is stored and refresh stays false.
        val aStream = HttpStreamRequest(application, TorvavanHttpURLs.serverUrl(application) + "calc/get_calc.php?").openStream()
        val value = aStream?.let { inputStream ->
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String
            try {
                while (true) {
                    line = bufferedReader.readLine() ?: break
                    // Each line gets a trailing newline, so a body that is a single blank line
                    // becomes "\n", which the checks below treat the same as an empty body.
                    stringBuilder.append(line).append('\n')
                }
            } catch (ex: IOException) {
                // A read failure discards the lines read so far, so no partial text is parsed
                // below.
                stringBuilder.setLength(0)
                ex.printStackTrace()
            } finally {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            stringBuilder.toString()
        } ?: ""

        val preferences = application.preferences
        // The cached text from the last successful download is the only record of which country
        // keys were written before.
        val oldCalculationMethodsJson = preferences.getString("AUTO_CALC_JSON_KEY", "")
        // Only a usable new body clears the old values (a failed download used to wipe them).
        if (!oldCalculationMethodsJson.isNullOrEmpty() && value.length > 0 && value != "\n") {
            // Clear the per-country values stored from the previous list.
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                CalculationMethodListJsonModel::class.java,
                CalculationMethodListDeserializer()
            )
            val modelJsonModelOld =
                gsonBuilder.create().fromJson(
                    oldCalculationMethodsJson,
                    CalculationMethodListJsonModel::class.java
                ) as CalculationMethodListJsonModel

            val editor = preferences.edit()

            // Keys are built from each old entry's country code, so a code present in both lists
            // is blanked here and refilled by the second editor below.
            for (oldModel in modelJsonModelOld.calculationMethodJsonModelList) {
                editor.putString(
                    "AUTO_CALC_METHOD_KEY${oldModel.countryCode}",
                    ""
                )
                editor.putString(
                    "AUTO_JURISTIC_METHOD_KEY${oldModel.countryCode}",
                    ""
                )
                editor.putString(
                    "AUTO_HIGH_LAT_KEY${oldModel.countryCode}",
                    ""
                )
                editor.putString(
                    "AUTO_DAY_LIGHT_KEY${oldModel.countryCode}",
                    ""
                )
            }
            // The blanking is committed synchronously before the new values are written. Because
            // the new editor commits afterwards, its values win for every country that appears in
            // both lists.
            editor.commit()
        }

        if (value.length > 0 && value != "\n") {
            // The callback reports true whenever a non-empty body was stored, whether or not the
            // content changed.
            refresh = true
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                CalculationMethodListJsonModel::class.java,
                CalculationMethodListDeserializer()
            )
            val modelJsonModel =
                gsonBuilder.create().fromJson(value, CalculationMethodListJsonModel::class.java) as CalculationMethodListJsonModel
            val editor = preferences.edit()
            // Saving the raw body lets the next run find and blank exactly these country keys.
            editor.putString("AUTO_CALC_JSON_KEY", value)

            for (model in modelJsonModel.calculationMethodJsonModelList) {
                editor.putString(
                    "AUTO_CALC_METHOD_KEY${model.countryCode}",
                    model.calculationMethodJsonModel.getCalculationMethodId()
                )
                editor.putString(
                    "AUTO_JURISTIC_METHOD_KEY${model.countryCode}",
                    model.calculationMethodJsonModel.getJuristicMethodId()
                )
                editor.putString(
                    "AUTO_HIGH_LAT_KEY${model.countryCode}",
                    model.calculationMethodJsonModel.getHigherLatitudeId()
                )
                editor.putString(
                    "AUTO_DAY_LIGHT_KEY${model.countryCode}",
                    model.calculationMethodJsonModel.getDaylightId()
                )
            }

            editor.commit()
        }

        // The launch uses GlobalScope, so it is not tied to any lifecycle and fires even if the
        // caller's screen is gone.
        GlobalScope.launch(Dispatchers.Main) {
            onFinish(refresh)
        }
    }
}
