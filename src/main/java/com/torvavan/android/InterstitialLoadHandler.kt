/*
 * Handles the result of an interstitial ad load. On success it stores the ad on the application,
 * attaches a full-screen content callback built from the application, and may show the ad at once
 * over the given activity. On failure it clears the stored ad and logs the error message.
 */
package com.torvavan.android

import app.crashlytics.analytics.ErrorReporter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import app.base.BaseActivity
import com.torvavan.android.ui.views.activities.SyderioDetailActivity
import com.garvalix.labs.androidquran.ui.activities.QuranPagerActivity

class InterstitialLoadHandler(
    val app1: TorvavanApplication,
    val pendingAction: BaseActivity?,
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        app1.interstitialAd = interstitialAd

        interstitialAd.fullScreenContentCallback = RewardedStateListener(app1)

        // Shown right away unless the top activity is the Quran pager or the Syderio details
        val currentActivity =
            if (app1.openActivities.size > 0) app1.openActivities[app1.openActivities.size - 1] else null

        // The ad is shown only when at least one activity name is recorded, an activity to show
        // over was passed in, and the last recorded name matches neither excluded class; otherwise
        // it is just kept on app1.
        if (app1.openActivities.isNotEmpty() && pendingAction != null && currentActivity != QuranPagerActivity::class.java.name && currentActivity != SyderioDetailActivity::class.java.name) {
            app1.interstitialAd?.show(pendingAction)
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        app1.interstitialAd = null
        ErrorReporter.getInstance().log("E:/" + loadAdError.message)
    }
}
