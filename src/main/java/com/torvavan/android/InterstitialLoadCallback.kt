/*
 * Handles the outcome of an interstitial ad load. A failed load clears app.interstitialAd and logs
 * the message. A successful load stores the ad and attaches an InterstitialStateListener. It then
 * shows the ad at once only if tips exist, no interstitial is showing, an activity was given, and
 * the current screen name is non-empty and not excluded.
 */
package com.torvavan.android

import app.base.BaseActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.torvavan.android.ui.views.activities.SyderioDetailActivity
import com.garvalix.labs.androidquran.ui.activities.QuranPagerActivity
import app.crashlytics.analytics.ErrorReporter

class InterstitialLoadCallback(
    private val app: TorvavanApplication,
    private val listener: BaseActivity?
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        app.interstitialAd = null
        ErrorReporter.getInstance().log("E:/" + loadAdError.message)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        app.interstitialAd = interstitialAd
        interstitialAd.fullScreenContentCallback = InterstitialStateListener(app)
        val className = app.currentScreenName
        if (app.tipList.isNotEmpty() && !app.interstitialShowing) {
            if (listener != null && className != "") {
                // Never shown over the Quran pager or the syderio detail screen.
                if (className != QuranPagerActivity::class.java.getName() && className != SyderioDetailActivity::class.java.getName()) {
                    app.interstitialAd?.show(listener)
                    // Set right after show, so a second load that arrives before the listener's
                    // callbacks cannot show another ad.
                    app.interstitialShowing = true
                }
            }
        }
    }
}
