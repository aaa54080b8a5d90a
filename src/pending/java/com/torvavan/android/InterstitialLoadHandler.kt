package com.torvavan.android

import app.tasks2.AdActionListener
import com.torvavan.android.ui.views.activities.SyderioDetailActivity
import com.garvalix.labs.androidquran.ui.activities.QuranPagerActivity

class InterstitialLoadHandler(
    val app1: TorvavanApplication,
    val pendingAction: AdActionListener?,
) : Y3.b_2() {

    /**
     * Stores the loaded ad on the application and attaches its listener before deciding whether to
     * show it straight away.
     */
    override fun g(interstitialAd: Y3.a_2) {
        app1.interstitialAd = interstitialAd

        interstitialAd.c(RewardedStateListener(app1))

        // Shown right away unless the top activity is the Quran pager or the Syderio details
        val currentActivity =
            if (app1.openActivities.size > 0) app1.openActivities[app1.openActivities.size - 1] else null

        // Needs at least one open activity and a pending action; the last entry in openActivities
        // counts as the top activity.
        if (app1.openActivities.isNotEmpty() && pendingAction != null && currentActivity != QuranPagerActivity::class.java.name && currentActivity != SyderioDetailActivity::class.java.name) {
            app1.interstitialAd?.e(pendingAction)
        }
    }

    override fun f(loadAdError: L3.l_2) {
        // On load failure the stored ad is cleared, so no earlier ad remains to be shown.
        app1.interstitialAd = null
        I5.f_2.a().b("E:/" + loadAdError.b)
    }
}
