package com.torvavan.android

/**
 * Only F sets isPreloadAdShowing true; D and z both clear it.
 */
class InterstitialFlagCallback(
    val application: TorvavanApplication,
) : G4.d_2(3) {
    override fun D(error: L3.b_2) {
        application.isPreloadAdShowing = false
    }

    override fun F() {
        application.isPreloadAdShowing = true
    }

    override fun z() {
        application.isPreloadAdShowing = false
    }
}
