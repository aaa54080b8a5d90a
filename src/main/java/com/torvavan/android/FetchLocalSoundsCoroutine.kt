/*
 * Loads the bundled sounds.json through SoundsJsonDeserializer and hands its sound items to
 * onFinish on the main thread. A missing, unreadable or empty asset is reported where it throws,
 * and the callback then receives an empty list instead of never firing.
 */
package com.torvavan.android

import com.google.gson.GsonBuilder
import com.torvavan.android.prayer.models.alerts.SoundJsonModel
import com.torvavan.android.prayer.services.SoundsJsonDeserializer
import app.crashlytics.analytics.ErrorReporter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FetchLocalSoundsCoroutine(
    private val application: TorvavanApplication,
    private val onFinish: (List<SoundJsonModel.SoundItem>) -> Unit
) {
    suspend fun fetch() {
        var soundList: List<SoundJsonModel.SoundItem> = emptyList()
        var json: String? = null
        try {
            json = application.assets
                .open("sounds.json").bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ErrorReporter.getInstance().recordException(ioException)
            ioException.printStackTrace()
        }

        if (!json.isNullOrEmpty()) {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                SoundJsonModel::class.java,
                SoundsJsonDeserializer()
            )
            val soundsJsonModel =
                gsonBuilder.create().fromJson(json, SoundJsonModel::class.java) as SoundJsonModel

            // The parsed list replaces the emptyList default, so the callback sees exactly the
            // file's items.
            soundList = soundsJsonModel.soundJsonList
        }

        GlobalScope.launch(Dispatchers.Main) {
            onFinish(soundList)
        }
    }
}
