package com.torvavan.android;

/**
 * This class holds no fields, so every call to a behaves the same whatever the result.
 */
public final class StartupCallback implements R3.b_2 {
    @Override
    public final void a(R3.a_2 result) {
        // Only reads the application's static value; the result is not used.
        int startupValue = TorvavanApplication.startupValue;
    }
}
