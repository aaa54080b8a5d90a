package com.torvavan.android.services

import app.ui.LocaleUtils
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.torvavan.android.TorvavanApplication
import com.torvavan.android.R
import com.torvavan.android.services.utils.SyderioUtils
import com.torvavan.android.ui.views.activities.TorvavanActivity
import com.torvavan.android.ui.views.activities.PopupActivity
import com.google.firebase.messaging.RemoteMessage
import java.util.Random

/**
 * Turns data-only push messages into a local notification; a message that ends up with a
 * notification attached gets no local one.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Every new registration token is passed to the application so it can register it.
     */
    override fun onNewToken(token: String) {
        (applicationContext as TorvavanApplication).registerToken(token)
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The library builds the notification from the "gcm.n." payload keys (its parsing was
        // inlined here; mended to RemoteMessage.getNotification()).
        // This returns whenever a notification is attached, so only data-only messages reach the
        // code below.
        if (remoteMessage.notification != null) {
            return
        }
        // Only String values are kept in the data, and reserved keys ("google." and "gcm."
        // prefixes, "from", "message_type", "collapse_key") are left out (RemoteMessage.getData()).
        val rawData = remoteMessage.data

        var viewIntent: Intent;

        // "p" is checked before "f", so a message carrying both opens the normal popup with
        // forceUpdateFlag 0.
        if (rawData.containsKey("p")) {
            viewIntent = Intent(this, PopupActivity::class.java)
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            viewIntent.putExtra("popupUrl", rawData["p"] as String?)
            viewIntent.putExtra("forceUpdateFlag", 0)
        } else if (rawData.containsKey("f")) {
            viewIntent = Intent(this, PopupActivity::class.java)

            // A forced popup clears the existing task, so it replaces whatever screen was open.
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            viewIntent.putExtra("popupUrl", rawData["f"] as String?)
            viewIntent.putExtra("forceUpdateFlag", 1)
        } else {
            viewIntent = Intent(this, TorvavanActivity::class.java)
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        var message: String? = ""
        // With no "body" key, a random line from a string array is shown instead.
        if (rawData.containsKey("body")) {
            message = rawData["body"] as String?
        } else {
            // The locale is set first so the arrays load in the user's chosen language.
            LocaleUtils.applyLocale(this, LocaleUtils.getSavedLanguage(this))
            val tickets = resources.getStringArray(R.array.tickets)
            val ticketsForMembers = resources.getStringArray(R.array.tickets_after_torvavan)

            val prefManager = SyderioUtils.getPreferences(this)
            // "torvavanSet" chooses between the two arrays. Both arrays must be non-empty, because
            // nextInt(0) throws IllegalArgumentException.
            val isRegisteredMember = prefManager.getBoolean("torvavanSet", false)
            val randomIndex: Int
            if (isRegisteredMember) {
                randomIndex = Random().nextInt(ticketsForMembers.size)
                message = ticketsForMembers[randomIndex]
            } else {
                randomIndex = Random().nextInt(tickets.size)
                message = tickets[randomIndex]
            }
        }

        val app = applicationContext as TorvavanApplication

        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get it left out.
        val pendingIntentFlags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        }
        val launch =
            PendingIntent.getActivity(this, 0 /* Request code */, viewIntent,
                pendingIntentFlags
            )
        val title = app.resources.getString(R.string.title_use_service)
        app.postNotification(777, "RemotePush", title, message ?: "", launch, 0, 0)
    }

}
