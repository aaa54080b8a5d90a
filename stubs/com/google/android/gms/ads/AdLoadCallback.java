package com.google.android.gms.ads;

/** Stand-in for AdMob's AdLoadCallback (com.google.android.gms:play-services-ads): loaded or failed. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
