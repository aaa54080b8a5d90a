package com.torvavan.android

import android.app.Activity
import app.crashlytics.analytics.ErrorReporter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Interstitial load callback that shows the ad on the activity that asked for it once loaded (the class was
 * missing; written from its caller InterstitialShowCallback, after that class's own callbacks): the loaded ad
 * becomes the pending ad with InterstitialResetCallback as its state listener; a failed load leaves none.
 */
class ActivityInterstitialLoadCallback(
    val application: TorvavanApplication,
    val activity: Activity
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        application.pendingAd = null
        ErrorReporter.getInstance().log("E:/" + error.message)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        application.pendingAd = ad
        ad.fullScreenContentCallback = InterstitialResetCallback(application)
        ad.show(activity)
    }
}
