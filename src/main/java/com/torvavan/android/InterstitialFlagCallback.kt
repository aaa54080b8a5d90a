/*
 * Keeps the application's isPreloadAdShowing flag in step with a preloaded interstitial's display:
 * true once it is shown, false when showing fails or the ad is dismissed.
 */
package com.torvavan.android

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialFlagCallback(
    val application: TorvavanApplication,
) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        application.isPreloadAdShowing = false
    }

    override fun onAdShowedFullScreenContent() {
        application.isPreloadAdShowing = true
    }

    override fun onAdDismissedFullScreenContent() {
        application.isPreloadAdShowing = false
    }
}
