package com.google.android.gms.ads;

/** Stand-in for AdMob's FullScreenContentCallback (com.google.android.gms:play-services-ads): the show-state callbacks. */
public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
