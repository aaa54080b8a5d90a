package com.torvavan.android.services

import J1.NotificationParams
import P6.LocaleUtils
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.torvavan.android.TorvavanApplication
import com.torvavan.android.R
import com.torvavan.android.services.utils.SyderioUtils
import com.torvavan.android.ui.views.activities.TorvavanActivity
import com.torvavan.android.ui.views.activities.PopupActivity
import m6.RemoteMessage
import java.util.Random
import x.ArrayMap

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
        // Build the notification from the "gcm.n." payload keys when none is attached yet
        if (remoteMessage.notification == null) {
            val bundle = remoteMessage.bundle
            if (NotificationParams.isNotification(bundle)) {
                val params = NotificationParams(bundle)
                val notification = RemoteMessage.Notification()
                params.getString("gcm.n.title")
                params.getLocalizationResourceForKey("gcm.n.title")
                val titleArgs = params.getLocalizationArgsForKey("gcm.n.title")
                if (titleArgs != null) {
                    val titleArgStrings = arrayOfNulls<String>(titleArgs.size)
                    for (i in titleArgs.indices) {
                        titleArgStrings[i] = java.lang.String.valueOf(titleArgs[i])
                    }
                }
                params.getString("gcm.n.body")
                params.getLocalizationResourceForKey("gcm.n.body")
                val bodyArgs = params.getLocalizationArgsForKey("gcm.n.body")
                if (bodyArgs != null) {
                    val bodyArgStrings = arrayOfNulls<String>(bodyArgs.size)
                    for (i in bodyArgs.indices) {
                        bodyArgStrings[i] = java.lang.String.valueOf(bodyArgs[i])
                    }
                }
                params.getString("gcm.n.icon")
                // "gcm.n.sound" is read only when "gcm.n.sound2" is missing or empty.
                if (TextUtils.isEmpty(params.getString("gcm.n.sound2"))) {
                    params.getString("gcm.n.sound")
                }
                params.getString("gcm.n.tag")
                params.getString("gcm.n.color")
                params.getString("gcm.n.click_action")
                params.getString("gcm.n.android_channel_id")
                // "gcm.n.link_android" wins; "gcm.n.link" is read only when it is missing or
                // empty.
                var link = params.getString("gcm.n.link_android")
                if (TextUtils.isEmpty(link)) {
                    link = params.getString("gcm.n.link")
                }
                if (!TextUtils.isEmpty(link)) {
                    Uri.parse(link)
                }
                params.getString("gcm.n.image")
                params.getString("gcm.n.ticker")
                params.getInteger("gcm.n.notification_priority")
                params.getInteger("gcm.n.visibility")
                params.getInteger("gcm.n.notification_count")
                params.getBoolean("gcm.n.sticky")
                params.getBoolean("gcm.n.local_only")
                params.getBoolean("gcm.n.default_sound")
                params.getBoolean("gcm.n.default_vibrate_timings")
                params.getBoolean("gcm.n.default_light_settings")
                val timeStampString = params.getString("gcm.n.event_time")
                if (!TextUtils.isEmpty(timeStampString)) {
                    // A non-numeric event time is caught here, so it does not abort handling of
                    // the message.
                    try {
                        java.lang.Long.parseLong(timeStampString)
                    } catch (e: NumberFormatException) {
                        NotificationParams.q("gcm.n.event_time")
                    }

                }
                params.i()
                params.n()
                remoteMessage.notification = notification
            }
        }

        // This returns whenever a notification is attached, so only data-only messages reach the
        // code below.
        if (remoteMessage.notification != null) {
            return
        }
        // When data is missing it is rebuilt from the bundle. Only String values are kept, and
        // reserved keys ("google." and "gcm." prefixes, "from", "message_type", "collapse_key")
        // are left out.
        if (remoteMessage.data == null) {
            val newData = ArrayMap<String, String>()
            val bundle = remoteMessage.bundle
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                if (value is String) {
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && key != "from" && key != "message_type" && key != "collapse_key") {
                        newData[key] = value
                    }
                }
            }
            remoteMessage.data = newData
        }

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

        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get FLAG_ONE_SHOT alone.
        val pendingIntentFlags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }
        val launch =
            PendingIntent.getActivity(this, 0 /* Request code */, viewIntent,
                pendingIntentFlags
            )
        val title = app.resources.getString(R.string.title_use_service)
        app.postNotification(777, "RemotePush", title, message, launch, 0, 0)
    }

}
