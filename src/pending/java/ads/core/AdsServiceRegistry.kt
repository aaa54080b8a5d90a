/*
 * Builds one registry of ad-related objects, each created as an eager field when the registry is
 * constructed. A few get fixed starting state: the cache is disabled at scale 1.0, the settings
 * timestamp is zeroed, and every router field is cleared. The storage implementation is chosen by
 * the device's API level. The companion's instance is the single shared registry.
 */
package ads.core

import ads.config.AdConfig
import ads.config.AdNetworkRouter
import ads.identity.AdIdProvider
import ads.lifecycle.AdLifecycle
import ads.time.TimeSource
import ads.tracking.AdTracker
import ads.util.AdCache
import ads.util.AdCallbacks
import ads.util.AdLoader
import ads.util.AdNetworkClient
import ads.util.AdScheduler
import ads.util.AdStorage
import ads.util.AdStorageApi24
import ads.util.AdStorageApi26
import ads.util.AdStorageApi28
import ads.util.AdStorageApi30
import android.os.Build
import com.google.android.gms.internal.ads.By
import com.google.android.gms.internal.ads.Jj
import com.google.android.gms.internal.ads.Kl
import com.google.android.gms.internal.ads.M8
import com.google.android.gms.internal.ads.Mk
import com.google.android.gms.internal.ads.Vj
import com.google.android.gms.internal.ads.bk
import com.google.android.gms.internal.ads.d8
import com.google.android.gms.internal.ads.eb
import com.google.android.gms.internal.ads.j5
import com.google.android.gms.internal.ads.jj

/**
 * AdsServiceRegistry acts as a central holder for ad-related services.
 */
class AdsServiceRegistry {
    val adConfig = AdConfig()
    val timeSource = TimeSource(13)
    val adNetworkClient = AdNetworkClient()
    val consentState = Kl()
    /**
     * The first matching branch from the highest API level down wins. API 29 gets AdStorageApi28,
     * API 25 gets AdStorageApi24, and anything below N gets the base AdStorage.
     */
    val adStorage: AdStorage =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AdStorageApi30()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AdStorageApi28()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AdStorageApi26()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AdStorageApi24()
        } else {
            AdStorage()
        }
    val adEventLogger = d8()
    val adRequestBuilder = Jj()
    val adCache =
        AdCache().also {
            // The cache starts disabled with a neutral scale of 1.0. Code that reads it sees these
            // values until something changes them.
            it.enabled = false
            it.scale = 1.0f
        }
    val adMetrics = M8()
    val adIdProvider = AdIdProvider.instance
    val adSettings =
        AdSettings().also {
            it.lastTimestamp = 0L
        }
    val adValidator = eb(0)
    val adLoader = AdLoader()
    val adSignals = j5(2)
    val adPolicy = Vj()
    val adLifecycle = AdLifecycle(2)
    val adNetworkRouter =
        AdNetworkRouter().also {
            it.current = null
            it.active = false
            it.route = null
            it.pending = null
            it.fallback = null
        }
    val adScheduler = AdScheduler()
    val adTimer = kotlin.jvm.internal.k_2()
    val adReporter = com.google.android.gms.internal.ads.q_2(10)
    val adTracker = AdTracker(2)
    val adBridge = By()
    val adPayload = jj()
    val adCallbacks = AdCallbacks()
    val adRenderer = Mk()
    val adDispatcher = bk()

    /**
     * Companion object for AdsServiceRegistry provides a singleton instance of the class.
     */
    companion object {
        // Every field above is constructed once, when the companion is first initialized. Later
        // reads of instance reuse the same objects.
        val instance = AdsServiceRegistry()
    }
}
