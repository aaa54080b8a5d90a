/*
 * Checks whether Google Play services can be used and, if so, asks Firebase Messaging for the push
 * token and passes it to the application's registerToken. When the check fails with a result of 1,
 * 2, 3 or 9, it schedules a RETRY broadcast through AlarmManager after a delay kept in preferences
 * under BackOffTime, then doubles that stored delay, so repeated failures space out the retries.
 * The application field must be set before either method is called; while it is null, fetchToken
 * does nothing and checkPlayServices returns false.
 */
package com.torvavan.android.services.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.services.utils.SyderioUtils;

import app.crashlytics.analytics.ErrorReporter;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each check result of 1, 2, 3 or 9 shows an error notification and schedules one retry broadcast, and each
 * retry doubles the stored delay.
 */
public final class PushRegistrationManager {

    /**
     * A random 64-bit value written as binary digits, made once when the class loads and put into
     * every retry intent under the extra named token.
     */
    public static final String retryToken = Long.toBinaryString(new SecureRandom().nextLong());
    public static PushRegistrationManager instance;
    public TorvavanApplication application;

    /**
     * Returns true only when the availability check gives 0. Results 1, 2, 3 and 9 show an error
     * notification, schedule a retry and return false. Any other result is logged and
     * returns false with no retry.
     */
    public final boolean checkPlayServices() {
        if (application != null) {
            int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            if (result == 0)
                return true;

            if (result == 1 || result == 2 || result == 3 || result == 9)
                GoogleApiAvailability.getInstance().showErrorNotification(application, result);
            else {
                ErrorReporter.getInstance().log("This device does not support google play services.");
                return false;
            }

            if (application != null) {
                SharedPreferences preferences = SyderioUtils.getPreferences(application);
                // With no stored value the first delay is 60000 ms, one minute.
                long backOff = preferences.getLong("BackOffTime", 1000 * 60);

                // elapsedRealtime counts from boot and includes sleep, and an ELAPSED_REALTIME
                // alarm does not wake the device, so a retry due during sleep fires at the next
                // wake.
                long nextAttempt = SystemClock.elapsedRealtime() + backOff;

                Intent intent = new Intent("com.torvavan.android.intent.RETRY");
                intent.putExtra("token", retryToken);

                // The action and request code are the same on every call, so this PendingIntent
                // matches the earlier one and the new alarm replaces any pending retry instead of
                // adding a second.
                PendingIntent retryIntent = PendingIntent.getBroadcast(application, 0, intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

                AlarmManager am = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
                if (am != null)
                    am.set(AlarmManager.ELAPSED_REALTIME, nextAttempt, retryIntent);


                // Worked trace: retries come after 60000, then 120000, then 240000 ms, each failed
                // check storing twice the delay it just used.
                backOff *= 2;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("BackOffTime", backOff);
                editor.apply();
            }
            return false;
        }
        return false;
    }

    public void fetchToken() {
        try {
            if (checkPlayServices()) {
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                // Request the current push token and hand the result to the application
                messaging.getToken().addOnCompleteListener(task -> {
                    // A failed token task is dropped without logging, and the listener runs on the
                    // main thread.
                    if (task.isSuccessful()) application.registerToken(task.getResult());
                });
            }
        }catch (Exception e){
            // Any exception from the check or from the Firebase calls is recorded and swallowed,
            // so callers never see it.
            ErrorReporter.getInstance().recordException(e);
        }
    }

}
