package com.torvavan.android

import android.app.Activity
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.ui.LocaleUtils
import com.fendevik.support.reminders.RemindersHandler
import com.torvavan.android.models.DataXML
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The manifest's application: the reminder engine of [ReminderApplication] plus the state the
 * screens, jobs and ad callbacks share (written from its callers; the class was missing).
 */
open class TorvavanApplication : ReminderApplication() {

    /**
     * The app's one preferences file (callers spelled it preferences, preferences(), prefs,
     * getAppPreferences() and getPreferences()). It is the default file, which LocaleUtils reads
     * the language and digit option from.
     */
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(this)

    /** The activity between onCreate and onDestroy of BaseTorvavanActivity. */
    @JvmField
    var currentActivity: Activity? = null

    /** Set once loadData has run; BaseTorvavanActivity loads only while it is false. */
    @JvmField
    var dataLoaded = false

    /** Cleared by the first activity of a session once it has started the background fetches. */
    @JvmField
    var needsReload = true

    /** False until the first screen has loaded the data; WidgetStartupActivity goes through the splash until then. */
    @JvmField
    var initialized = false

    // Ads state (interstitials). The ad objects are typed by the ads stand-in once it is built.
    @JvmField
    var adsDisabled = false
    @JvmField
    var interstitialShowing = false
    @JvmField
    var rewardedShowing = false
    @JvmField
    var isPreloadAdShowing = false
    @JvmField
    var isPendingAdShowing = false
    @JvmField
    var pendingActivity: Activity? = null
    @JvmField
    var interstitialAd: Any? = null
    @JvmField
    var preloadedAd: Any? = null
    @JvmField
    var pendingAd: Any? = null
    @JvmField
    var currentScreenName: String = ""
    @JvmField
    var tipList: ArrayList<String> = ArrayList()
    @JvmField
    var toggleHandler: ((Boolean) -> Unit)? = null

    fun loadData() {
        dataLoaded = true
        initialized = true
    }

    /** Removes one entry of the open-activity list (the list may hold a name more than once). */
    fun removeActivity(name: String) {
        openActivities.remove(name)
    }

    /** The top open activity's class name, or "" when none is open. */
    fun currentActivityName(): String = if (openActivities.isEmpty()) "" else openActivities[openActivities.size - 1]

    fun shouldShowAds(): Boolean = !adsDisabled

    /** Reminders or prayer alarms changed: reschedule the tasks from now. */
    override fun onAlarmsUpdated() {
        RemindersHandler.scheduleFromNow(this)
    }

    /** A manually chosen city was saved: the prayer tasks follow the new times. */
    fun onLocationChanged() {
        schedulePrayersAlarm()
        onAlarmsUpdated()
    }

    /** A detected location was saved. */
    fun onLocationDetected() {
        onLocationChanged()
    }

    /** Calculation method, corrections or adhan settings changed. */
    fun onPrayerSettingsChanged() {
        schedulePrayersAlarm()
        onAlarmsUpdated()
    }

    /** The prayer tab came back to the front: today's prayer tasks are set again (the day may have changed). */
    fun onAppResumed() {
        schedulePrayersAlarm()
    }

    /** The digit option changed: task titles carry formatted times, so the tasks are rebuilt. */
    fun updateNumberFormat() {
        onAlarmsUpdated()
    }

    /** The saved language changed: the application's own resources follow it. */
    fun onLanguageChanged() {
        LocaleUtils.applyLocale(this, LocaleUtils.getSavedLanguage(this))
    }

    /** A new push token: stored, and sent once the user is registered. */
    fun registerToken(token: String) {
        preferences.edit().putString("PUSH_TOKEN", token).apply()
        if (preferences.getString("USER_ID", "0") != "0") {
            sendRegistrationToken(token)
        }
    }

    /** Marks the token as still to be sent (REQUEST_FOR_RID 1 until the server confirms it). */
    fun sendRegistrationToken(token: String) {
        preferences.edit().putInt("REQUEST_FOR_RID", 1).apply()
    }

    /** The config XML; its parser (parseDataXmlCoroutine) is not in the build yet, so this fails. */
    @Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier")
    suspend fun fetchDataXml(url: String): DataXML {
        throw IOException("config XML parser not in the build")
    }

    /** The status XML's value; its parser (parseStatusXmlCoroutine) is not in the build yet, so this fails. */
    @Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier")
    suspend fun parseStatusXMLFromURL(url: String): String {
        throw IOException("status XML parser not in the build")
    }

    companion object {
        /** Read by the ads start-up callback. */
        @JvmField
        var startupValue = 0

        /** The server's plain-text answer to a GET of url. */
        @JvmStatic
        fun requestUrl(app: TorvavanApplication, url: String): String {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                return connection.inputStream.bufferedReader().readText().trim()
            } finally {
                connection.disconnect()
            }
        }
    }
}
