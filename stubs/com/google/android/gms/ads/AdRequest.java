package com.google.android.gms.ads;

/** Stand-in for AdMob's AdRequest (com.google.android.gms:play-services-ads): an empty request; nothing is sent. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
