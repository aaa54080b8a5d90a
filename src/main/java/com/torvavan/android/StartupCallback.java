package com.torvavan.android;

/**
 * This class holds no fields, so every call to a behaves the same whatever the result.
 */
public final class StartupCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus result) {
        // Only reads the application's static value; the result is not used.
        int startupValue = TorvavanApplication.startupValue;
    }
}
