/*
 * Keeps app.interstitialShowing in step with the interstitial on screen: true once shown, false
 * after dismissal or a failed show, which lets InterstitialLoadCallback show the next loaded ad.
 */
package com.torvavan.android

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialStateListener(private val app: TorvavanApplication) : FullScreenContentCallback() {

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        app.interstitialShowing = false
    }

    override fun onAdShowedFullScreenContent() {
        app.interstitialShowing = true
    }

    override fun onAdDismissedFullScreenContent() {
        app.interstitialShowing = false
    }

}
