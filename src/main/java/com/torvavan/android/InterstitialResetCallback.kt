/*
 * Tracks whether the pending interstitial is on screen through isPendingAdShowing. It also empties
 * the application's pendingAd slot as soon as the ad shows, so the same ad object is not offered
 * again.
 */
package com.torvavan.android

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialResetCallback(
    val application: TorvavanApplication
) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        application.isPendingAdShowing = false
    }

    override fun onAdShowedFullScreenContent() {
        application.isPendingAdShowing = true
        application.pendingAd = null
    }

    override fun onAdDismissedFullScreenContent() {
        application.isPendingAdShowing = false
    }
}
