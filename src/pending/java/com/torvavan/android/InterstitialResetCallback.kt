package com.torvavan.android

class InterstitialResetCallback(
    val application: TorvavanApplication
) : G4.d_2(3) {
    override fun D(error: L3.b_2) {
        application.isPendingAdShowing = false
    }

    /**
     * F also drops pendingAd, so later null checks find none; D and z leave pendingAd set.
     */
    override fun F() {
        application.isPendingAdShowing = true
        application.pendingAd = null
    }

    override fun z() {
        application.isPendingAdShowing = false
    }
}
