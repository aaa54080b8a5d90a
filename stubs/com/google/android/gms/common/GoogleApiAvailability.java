package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services' GoogleApiAvailability (play-services-base): the services count as available
 * (SUCCESS, 0), so the app goes on to its (stand-in) Firebase Messaging token.
 */
public class GoogleApiAvailability {

    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return 0;
    }

    /** Play services' own error notification: with the services always available, there is nothing to show. */
    public void showErrorNotification(Context context, int errorCode) {
    }
}
