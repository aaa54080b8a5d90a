package com.torvavan.android

class InterstitialPreloadCallback(
    val application: TorvavanApplication
) : Y3.b_2() {
    override fun f(error: L3.l_2) {
        // A failed load leaves no earlier preloadedAd behind.
        application.preloadedAd = null
        I5.f_2.a()
            .b("E:/" + error.b)
    }

    override fun g(ad: Y3.a_2) {
        application.preloadedAd = ad
        // Ties isPreloadAdShowing to this particular ad.
        ad.c(InterstitialFlagCallback(application))
    }
}
