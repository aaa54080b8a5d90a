/*
 * Reports the installed version to the server and records the outcome under a key built from the
 * version name string.
 */
package com.torvavan.android

/**
 * Asynchronously calls "update_game_version.php" and stores the "UPDATED_TO_V<versionName>"
 * flag based on whether the server responded with "1".
 */
internal class UpdateUserAppVersionTask(private val application: TorvavanApplication) {
    suspend operator fun invoke() {
        try {
            val response =
                TorvavanApplication.requestUrl(application, TorvavanHttpURLs.serverUrl(application) + "svc/update_game_version.php?")
            val editor = application.preferences.edit()
            if (response == "1") {
                editor.putInt("UPDATED_TO_V" + application.getString(R.string.versionName), 1)
            } else {
                // Any reply other than exactly "1" records 0; with a version name of 3.2 the key
                // is UPDATED_TO_V3.2.
                editor.putInt("UPDATED_TO_V" + application.getString(R.string.versionName), 0)
            }
            editor.apply()
        } catch (e: Exception) {
            // A failed request or write is only printed, which leaves any earlier flag unchanged.
            e.printStackTrace()
        }
    }
}
