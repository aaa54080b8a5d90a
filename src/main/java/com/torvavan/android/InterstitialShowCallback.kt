package com.torvavan.android

import app.crashlytics.analytics.ErrorReporter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.AdRequest

import com.torvavan.android.ui.views.activities.SyderioDetailActivity
import com.garvalix.labs.androidquran.ui.activities.QuranPagerActivity

class InterstitialShowCallback(
    val application: TorvavanApplication
) : InterstitialAdLoadCallback() {
    /**
     * A failed load leaves pendingAd null and shows nothing.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        application.pendingAd = null
        ErrorReporter.getInstance().log("E:/" + error.message)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        application.pendingAd = ad

        // Reset variables after displaying the pending ad
        ad.fullScreenContentCallback = InterstitialResetCallback(application)

        // Without a pendingActivity the ad stays in pendingAd and nothing is shown.
        val host = application.pendingActivity
        if (host != null) {
            // Get application context
            val app = host.applicationContext as TorvavanApplication

            // Check if the pending ad was loaded
            if (app.pendingAd != null) {
                // Get last open activity name
                val lastActivity: String
                // An empty openActivities list gives "", which the isNotEmpty check below rejects
                // anyway.
                if (app.openActivities.size > 0) {
                    lastActivity =
                        app.openActivities[app.openActivities.size - 1]
                } else {
                    lastActivity = ""
                }

                val showOnActivities: List<String> =
                    app.openActivities

                // Show ad unless the last activity is the Quran pager or the syderio details
                if (showOnActivities.isNotEmpty() && !lastActivity.equals(
                        QuranPagerActivity::class.java.name
                    ) && !lastActivity.equals(
                        SyderioDetailActivity::class.java.name
                    )
                ) {
                    // When the top activity is excluded, the ad is not shown and remains in
                    // pendingAd.
                    if (app.pendingAd != null) {
                        // Show the pending ad
                        app.pendingAd!!.show(host)
                        return
                    }
                }
            } else {
                // In case a pending ad is not available,
                // request a new one
                val defaultInterAdMobId = "ca-app-pub-0000000000000000/0000000000"
                // A stored "InterAdMobId" overrides the default; a null from getString also falls
                // back to the default.
                val adId = app.preferences.getString(
                    "InterAdMobId",
                    defaultInterAdMobId
                ) ?: defaultInterAdMobId
                val str = AdRequest.Builder()
                InterstitialAd.load(
                    app,
                    adId,
                    str.build(),
                    ActivityInterstitialLoadCallback(app, host)
                )
            }
        }
    }
}
