package com.google.android.gms.ads;

/** Stand-in for AdMob's LoadAdError (com.google.android.gms:play-services-ads): why an ad did not load. */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
