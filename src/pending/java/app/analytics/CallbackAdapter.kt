/*
 * Turns callbacks from several unrelated sources into app actions through one adapter class that
 * holds a single untyped `target`. Each callback casts `target` to the one type it needs, so an
 * instance only works for the callbacks that match what it was built with or later given through
 * `setListener`. Analytics events become JSON breadcrumb strings. Prayer correction values go to
 * preferences before the settings screen is refreshed. Install-referrer results are stored in the
 * Facebook SDK's preferences and the referrer connection is then torn down, and a billing result
 * is forwarded to the proxy activity's receiver before that activity finishes.
 */
package app.analytics

import activityresult.ResultCallback
import activityresult.ResultData
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import app.holder.WebViewProviderAdapter
import app.location.PrayerTimesManager
import breadcrumbs.BreadcrumbConsumer
import breadcrumbs.BreadcrumbProvider
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.internal.play_billing.u_2
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsCalculationActivity
import com.torvavan.android.services.utils.SyderioUtils
import crashshield.CrashShield
import holders.TaggedHolder
import inject.InstanceProvider
import inject.ValueProvider
import org.json.JSONException
import org.json.JSONObject
import prayer.Prayer
import referrer.ReferrerClient
import tasks.SuccessListener
import tasks.TaskSource
import textutil.StringUtils

/**
 * The shared `target` is cast differently by each override: `BreadcrumbConsumer`,
 * `PrayerSettingsCalculationActivity`, `InstanceProvider`, `TaggedHolder`, `ReferrerClient` or
 * `ProxyBillingActivityV2`. Calling a callback whose expected type does not match the current
 * target throws `ClassCastException`.
 */
class CallbackAdapter(
    @JvmField var target: Any?
) : 
        EventListener,
        BreadcrumbProvider,
        SuccessListener,
        ValueProvider,
        InstallReferrerStateListener,
        ResultCallback {

    constructor() : this(null)

    /**
     * A null target makes this a no-op. A `JSONException` from building the JSON is swallowed, so
     * that event is silently dropped. For example, event "login" with bundle {method="email"} is
     * handed on as `$A$:{"name":"login","parameters":{"method":"email"}}`.
     */
    override fun onEvent(name: String, bundle: Bundle) {
        val listener = target as BreadcrumbConsumer?;
        listener?.let {
            try {
                it.handle("\$A\$:" + bundleToJson(name, bundle))
            } catch (e: JSONException) {

            }
        }
    }
    /**
     * Replacing `target` here means every later `onEvent` goes to this consumer, and the callbacks
     * that expect other target types will then fail their casts.
     */
    override fun setListener(iid: BreadcrumbConsumer) {
        target = iid;
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    /**
     * Ordinals 1 to 6 each write one preference key. For example, ordinal 4 with value -2 stores
     * ASR_CORRECTION_VALUE = -2. Ordinal 0 or any other value writes nothing, but `observeTimes`
     * still runs.
     */
    fun saveCorrectionValue(what: Prayer, value: Int) {
        val manager = PrayerTimesManager.getInstance()
        // The switch is on the enum's ordinal, so reordering the `Prayer` constants changes which
        // key each prayer writes to.
        when (what.ordinal) {
            1 -> {
                val editor = SyderioUtils.getPreferences(manager.context).edit()
                editor.putInt("FAJR_CORRECTION_VALUE", value)
                editor.apply()
            }

            2 -> {
                val editor = SyderioUtils.getPreferences(manager.context).edit()
                editor.putInt("SUNRISE_CORRECTION_VALUE", value)
                editor.apply()
            }

            3 -> {
                val editor = SyderioUtils.getPreferences(manager.context).edit()
                editor.putInt("DHUHR_CORRECTION_VALUE", value)
                editor.apply()
            }

            4 -> {
                val editor = SyderioUtils.getPreferences(manager.context).edit()
                editor.putInt("ASR_CORRECTION_VALUE", value)
                editor.apply()
            }

            5 -> {
                val editor = SyderioUtils.getPreferences(manager.context).edit()
                editor.putInt("MAGHRIB_CORRECTION_VALUE", value)
                editor.apply()
            }

            6 -> {
                val editor = SyderioUtils.getPreferences(manager.context).edit()
                editor.putInt("ISHA_CORRECTION_VALUE", value)
                editor.apply()
            }

            else -> { //Do nothing
            }
        }

        PrayerSettingsCalculationActivity.DEFAULT_INDEX
        // This cast happens after the preference is already written, so a target of the wrong type
        // still leaves the new value saved before the exception is thrown.
        val context = target as PrayerSettingsCalculationActivity
        context.observeTimes()
    }

    /**
     * The target must be an `InstanceProvider` whose `instance` is a `Context`. That context and a
     * new `WebViewProviderAdapter` are passed to the construction call whose result is returned.
     */
    override fun get(): Any? {
        val mContext = target as InstanceProvider;
        val appContext: Context = mContext.instance as Context;
        return androidx.datastore.preferences.core.e_2.a(
            WebViewProviderAdapter(com.google.firebase.sessions.r_2.c),
            com.google.firebase.sessions.s_2(appContext)
        )
    }

    /**
     * The result argument is ignored. The target must be a `TaggedHolder` whose `value` is a
     * `TaskSource`, and that source's task is completed.
     */
    override fun onSuccess(result: Any?) {
        val callbackInfo = target as TaggedHolder
        val mDaos = callbackInfo.value as TaskSource;
        mDaos.task.complete()
    }


    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * When CrashShield reports this instance as crashing, the method returns at once. Otherwise it
     * handles code 0 by reading the referrer and code 2 by only setting the flag; other codes
     * write nothing. It then always disconnects, except when fetching details throws
     * `RemoteException`, which returns before the teardown.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashShield.isCrashing(this)) {
            return
        }
        val installReferrerClient = target as ReferrerClient
        try {
            if (responseCode == 0) {
                val installReferrerDetails: ReferrerDetails = try {
                    installReferrerClient.fetchDetails()
                } catch (e: RemoteException) {
                    return
                }
                val referrerUrl = installReferrerDetails.a.getString("install_referrer")
                // This is a substring match. "utm_source=fb" is stored, while "utm_source=google"
                // is not stored but still sets `is_referrer_updated` below.
                if (referrerUrl != null
                    && (StringUtils.contains(referrerUrl, "fb")
                            || StringUtils.contains(referrerUrl, "facebook"))
                ) {
                    val editor =
                        com.facebook.e_2.a().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        ).edit()
                    editor.putString("install_referrer", referrerUrl).apply()
                }
                // The flag is written whether or not the referrer was stored, so code 0 always
                // marks the referrer as handled.
                val editor =
                    com.facebook.e_2.a().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    ).edit()
                editor.putBoolean("is_referrer_updated", true).apply()
            } else if (responseCode == 2) {
                val editor =
                    com.facebook.e_2.a().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    ).edit()
                editor.putBoolean("is_referrer_updated", true).apply()
            }
            // End the connection to the referrer service
            try {
                // Clearing `connection` after unbinding stops a repeated teardown from unbinding
                // twice. Any exception here is swallowed so the outer handler never sees it.
                installReferrerClient.state = 3
                if (installReferrerClient.connection != null) {
                    Log.isLoggable("InstallReferrerClient", 2)
                    installReferrerClient.context.unbindService(installReferrerClient.connection)
                    installReferrerClient.connection = null
                }
                installReferrerClient.service = null
            } catch (e: java.lang.Exception) {
            }
        } catch (throwable: Throwable) {
            // Any other throwable from the body goes to CrashShield against this instance instead
            // of reaching the caller.
            CrashShield.handleThrowable(this, throwable)
        }
    }

    /**
     * The target must be a `ProxyBillingActivityV2`. The code and the intent's extras (null when
     * there is no intent) go to the receiver `S` only when one is set. The activity finishes on
     * every path that gets past the casts, whether or not the result was OK; -1 is
     * `Activity.RESULT_OK`.
     */
    override fun onBillingResult(billingResult: Any?) {
        val result : ResultData = billingResult as ResultData
        val proxyActivity = target as ProxyBillingActivityV2
        val stubIntent = result.data
        val code = u_2.b(stubIntent, "ProxyBillingActivityV2").a
        val receiver = proxyActivity.S
        if (receiver != null) {
            receiver.send(code, stubIntent?.extras)
        }
        if (result.resultCode != -1 || code != 0) {
            Log.isLoggable("ProxyBillingActivityV2", Log.WARN)
        }

        proxyActivity.finish()
    }


    companion object {
        @JvmStatic
        fun bundleToJson(eventName: String, event: Bundle) = JSONObject().apply {
            val params = JSONObject().apply {
                for (key in event.keySet()) {
                    put(key, event[key])
                }
            }
            put("name", eventName)
            put("parameters", params)
        }.toString()
    }
}
