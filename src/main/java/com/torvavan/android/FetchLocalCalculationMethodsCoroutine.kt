/*
 * Reads the bundled asset manual_calculation.json and stores the same four per-country values as
 * the server fetch, but under keys with a _LOCAL_ infix, so bundled and downloaded settings sit
 * side by side. Nothing is blanked first, so keys for countries missing from the asset keep
 * whatever they held. A read failure is reported and leaves json null, which skips parsing.
 * onFinish still runs on the main thread, with no success flag.
 */
package com.torvavan.android

import com.google.gson.GsonBuilder
import com.torvavan.android.prayer.models.CalculationMethodListJsonModel
import com.torvavan.android.prayer.services.CalculationMethodListDeserializer
import app.crashlytics.analytics.ErrorReporter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FetchLocalCalculationMethodsCoroutine(
    private val application: TorvavanApplication,
    private val onFinish: () -> Unit
) {
    suspend fun fetch() {
        var json: String? = null
        try {
            // use closes the reader whether or not readText throws.
            json = application.assets
                .open("manual_calculation.json").bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ErrorReporter.getInstance().recordException(ioException)
            ioException.printStackTrace()
        }

        if (!json.isNullOrEmpty()) {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                CalculationMethodListJsonModel::class.java,
                CalculationMethodListDeserializer()
            )
            val modelJsonModel =
                gsonBuilder.create().fromJson(json, CalculationMethodListJsonModel::class.java) as CalculationMethodListJsonModel
            val editor = application.preferences.edit()
            for (model in modelJsonModel.calculationMethodJsonModelList) {
                editor.putString(
                    "AUTO_CALC_METHOD_LOCAL_KEY${model.countryCode}",
                    model.calculationMethodJsonModel.getCalculationMethodId()
                )
                editor.putString(
                    "AUTO_JURISTIC_METHOD_LOCAL_KEY${model.countryCode}",
                    model.calculationMethodJsonModel.getJuristicMethodId()
                )
                editor.putString(
                    "AUTO_HIGH_LAT_LOCAL_KEY${model.countryCode}",
                    model.calculationMethodJsonModel.getHigherLatitudeId()
                )
                editor.putString(
                    "AUTO_DAY_LIGHT_LOCAL_KEY${model.countryCode}",
                    model.calculationMethodJsonModel.getDaylightId()
                )
            }

            // commit writes synchronously on the calling thread before the callback is posted.
            editor.commit()
        }

        GlobalScope.launch(Dispatchers.Main) {
            onFinish()
        }
    }
}
