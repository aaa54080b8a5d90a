/*
 * Calls the update_push_token endpoint and records the outcome in REQUEST_FOR_RID: 0 only when the
 * response is exactly "1", and 1 for anything else, including null.
 */
package com.torvavan.android

import android.content.SharedPreferences

suspend fun sendRegistrationTokenCoroutine(app: TorvavanApplication) {
    try {
        val response = app.parseStatusXMLFromURL(TorvavanHttpURLs.serverUrl(app) + "api/update_push_token.php?")
        val settings = app.preferences
        val editor: SharedPreferences.Editor = settings.edit()
        if (response == "1") {
            editor.putInt("REQUEST_FOR_RID", 0)
        } else {
            editor.putInt("REQUEST_FOR_RID", 1)
        }
        editor.apply()
    } catch (e: Exception) {
        // An exception leaves REQUEST_FOR_RID unchanged.
        e.printStackTrace()
    }
}
