/*
 * Keeps app.rewardedShowing in step with a rewarded ad on screen: true once shown, false after
 * dismissal or a failed show.
 */
package com.torvavan.android

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedStateListener(private val app: TorvavanApplication) : FullScreenContentCallback() {

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        app.rewardedShowing = false
    }

    override fun onAdShowedFullScreenContent() {
        app.rewardedShowing = true
    }

    override fun onAdDismissedFullScreenContent() {
        app.rewardedShowing = false
    }

}
