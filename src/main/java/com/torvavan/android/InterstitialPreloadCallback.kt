/*
 * Load callback for the preloaded interstitial. A loaded ad is stored in the application's
 * preloadedAd slot with InterstitialFlagCallback attached, so its display updates
 * isPreloadAdShowing. A failed load empties the slot and logs the error message.
 */
package com.torvavan.android

import app.crashlytics.analytics.ErrorReporter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialPreloadCallback(
    val application: TorvavanApplication
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        application.preloadedAd = null
        ErrorReporter.getInstance()
            .log("E:/" + error.message)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        application.preloadedAd = ad
        ad.fullScreenContentCallback = InterstitialFlagCallback(application)
    }
}
