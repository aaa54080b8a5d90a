/*
 * Registers the device as a new user on the server, then handles the push token. A response that
 * is neither empty nor "0" is saved as USER_ID. After that, a stored PUSH_TOKEN is sent through
 * sendRegistrationToken; otherwise a shared PushRegistrationManager fetches one.
 */
package com.torvavan.android

import android.content.SharedPreferences
import android.text.TextUtils
import com.torvavan.android.services.manager.PushRegistrationManager

suspend fun registerNewUserCoroutine(app: TorvavanApplication) {
    try {
        val response = app.parseStatusXMLFromURL(TorvavanHttpURLs.serverUrl(app) + "api/reg_new_user.php?")
        if (response != "0" && !TextUtils.isEmpty(response)) {
            val settings = app.preferences
            val editor: SharedPreferences.Editor = settings.edit()
            editor.putString("USER_ID", response)
            editor.apply()
            val request = app.preferences.getString("PUSH_TOKEN", "0")
            if (request != null && request != "0") {
                app.sendRegistrationToken(request)
            } else {
                // An existing instance is reused as it is; application is assigned only when the
                // instance is created here.
                if (PushRegistrationManager.instance == null) {
                    PushRegistrationManager.instance = PushRegistrationManager()
                    // Without the application the manager never fetched a token
                    PushRegistrationManager.instance!!.application = app
                }
                PushRegistrationManager.instance!!.fetchToken()
            }
        }
    } catch (e: Exception) {
        // Failures are only printed, so the caller always sees normal completion.
        e.printStackTrace()
    }
}
