package com.torvavan.android

import android.app.Activity
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.work.Configuration
import app.location.PrayerTimesManager
import app.ui.LocaleUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.torvavan.android.services.manager.BillingManager
import com.fendevik.support.reminders.RemindersHandler
import com.torvavan.android.models.DataXML
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.UrlTextFetcher
import java.io.IOException

/**
 * The manifest's application: the reminder engine of [ReminderApplication] plus the state the
 * screens, jobs and ad callbacks share (written from its callers; the class was missing).
 */
open class TorvavanApplication : ReminderApplication(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // SimpleDraweeView (prayer setup, data-binding layouts) needs Fresco before any layout inflates it
        Fresco.initialize(this)
        // the tip screen and its purchase button ask BillingManager.getInstance()
        BillingManager.init(this)
    }

    /**
     * WorkManager starts on demand with this configuration (RemindersInitializeJob enqueues the periodic
     * rescheduling worker), also where no start-up provider initialised it.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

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

    // Ads state (interstitials).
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
    var interstitialAd: InterstitialAd? = null
    @JvmField
    var preloadedAd: InterstitialAd? = null
    @JvmField
    var pendingAd: InterstitialAd? = null
    @JvmField
    var currentScreenName: String = ""
    @JvmField
    var tipList: ArrayList<String> = ArrayList()
    @JvmField
    var toggleHandler: ((Boolean) -> Unit)? = null

    /**
     * Called once by the first screen (BaseTorvavanActivity.onCreate): the server chores of a start and
     * today's prayer alarms.
     */
    fun loadData() {
        dataLoaded = true
        initialized = true
        val app = this
        GlobalScope.launch(Dispatchers.IO) {
            if (preferences.getString("USER_ID", "0") == "0") {
                // a new install: the server hands out the user id (then the push token is sent or fetched)
                registerNewUserCoroutine(app)
            } else {
                val version = getString(R.string.versionName)
                if (preferences.getInt("UPDATED_TO_V$version", 0) != 1) {
                    // app_version of every request (ApiUrlBuilder) is the installed version
                    preferences.edit().putString("APP_VERSION", version).apply()
                    UpdateUserAppVersionTask(app)()
                }
                if (preferences.getInt("REQUEST_FOR_RID", 0) == 1) {
                    // the server has not confirmed the push token yet
                    sendRegistrationTokenCoroutine(app)
                }
            }
            if (PrayerTimesManager.getInstance().isKuwaitCalculation) {
                // today's and tomorrow's Kuwait rows for the widgets and the prayer tab
                FetchPrayerTimesJob(app).run()
            }
        }
        schedulePrayersAlarm()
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

    /**
     * Sends the stored push token (the request carries it as token=, see ApiUrlBuilder). REQUEST_FOR_RID stays 1
     * until the server confirms it, so a failed send is retried at the next start (loadData).
     */
    @Suppress("UNUSED_PARAMETER")
    fun sendRegistrationToken(token: String) {
        preferences.edit().putInt("REQUEST_FOR_RID", 1).apply()
        GlobalScope.launch(Dispatchers.IO) { sendRegistrationTokenCoroutine(this@TorvavanApplication) }
    }

    /** The config XML at url (with the app's parameters), parsed; IOException when it can't be read. */
    suspend fun fetchDataXml(url: String): DataXML {
        // FetchXmlDataJob runs on the main dispatcher, where Android forbids network access: the download runs on IO
        return withContext(Dispatchers.IO) { parseDataXmlCoroutine(url, this@TorvavanApplication) }
            ?: throw IOException("config XML not read: $url")
    }

    /** The value (<state> or <status>) of the status XML at url; "0" when it can't be read. */
    suspend fun parseStatusXMLFromURL(url: String): String {
        return parseStatusXmlCoroutine(url, this) as String
    }

    companion object {
        /** Read by the ads start-up callback. */
        @JvmField
        var startupValue = 0

        /** The server's plain-text answer to a GET of url with the app's parameters (user_id, app_version, ...). */
        @JvmStatic
        fun requestUrl(app: TorvavanApplication, url: String): String {
            return UrlTextFetcher(app, url).fetchText()?.trim() ?: throw IOException("no answer: $url")
        }
    }
}
