/*
 * Handles GCM callbacks and keeps the registration state in the default SharedPreferences. An
 * error sets REQUEST_FOR_RID to 1, and unregistration sets it to 0. A recoverable error schedules
 * a retry broadcast whose delay doubles each time. A changed registration ID is stored as
 * PUSH_TOKEN and, if a user ID is known, sent in a signed URL by SendRegistrationIdTask; otherwise
 * the flag is set instead.
 */
package com.torvavan.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.garvalix.labs.androidquran.ui.helpers.AsyncTask;

import java.security.SecureRandom;
import java.util.Date;

public class GCMIntentService extends GCMBaseIntentService {

    private static final String TAG = GCMIntentService.class.getSimpleName();

    private final String senderId = "YOUR_GCM_SENDER_ID";
    /**
     * A random 64-bit value written as a binary string, generated once per class load and attached
     * to every retry broadcast.
     */
    public static final String TOKEN = Long.toBinaryString(new SecureRandom().nextLong());


    @Override
    protected String[] getSenderIds(Context context) {
        return new String[]{senderId};
    }

    @Override
    protected void onError(Context context, String errorId) {
        Log.d(TAG,"onError");
        SharedPreferences statePreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor stateSettings = statePreferences.edit();
        stateSettings.putInt("REQUEST_FOR_RID", 1);
        stateSettings.commit();
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {

        Log.d(TAG, "onReRecoverableError: Backing off...");

        final SharedPreferences backOffprefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // The delay starts at 60000 ms and is stored doubled after each scheduling: 60 s, then 120
        // s, then 240 s.
        long backOffTimeMs = backOffprefs.getLong("BackOffTime", 60000L);

        // schedule a retry broadcast after the current back-off delay
        long nextAttempt = SystemClock.elapsedRealtime() + backOffTimeMs;
        final Intent retryIntent = new Intent("com.torvavan.android.intent.RETRY");
        retryIntent.putExtra("token", TOKEN);
        // Request code 0 and no flags mean repeated retries match the same PendingIntent, so a
        // later alarm replaces the earlier one.
        final PendingIntent retryPendingIntent = PendingIntent.getBroadcast(context, 0, retryIntent, 0);

        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.ELAPSED_REALTIME, nextAttempt, retryPendingIntent);

        backOffTimeMs *= 2;
        final SharedPreferences.Editor editor = backOffprefs.edit();
        editor.putLong("BackOffTime", backOffTimeMs);
        editor.commit();



        return super.onRecoverableError(context, errorId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.d(TAG,"onMessage");
    }

    @Override
    protected void onRegistered(Context context, String regId) {
        Log.d(TAG,"onRegistered");

        final SharedPreferences registration_preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        String old_registration_id = registration_preferences.getString("PUSH_TOKEN", "");

        // A first registration compares against the default "", so any non-empty ID counts as
        // changed; an unchanged ID is ignored.
        if(old_registration_id != null && old_registration_id.equals(regId) == false){
            String urbanPushToken = registration_preferences.getString("U_PUSH_ID", "");
            Log.d(TAG,"Push token received");
            Log.d(TAG,"Urban push ID: " + urbanPushToken);
            Log.d(TAG,"Saving the push token...");

            final SharedPreferences.Editor registration_editor = registration_preferences.edit();
            registration_editor.putString("PUSH_TOKEN",regId);
            registration_editor.commit();

            // A USER_ID of "0", the default when none is stored, means no user is known yet.
            if(!registration_preferences.getString("USER_ID", "0").equals("0")){
                Log.d(TAG,"Sending the new GCM ID...");
                String url = "https://torvavan-server.example/5atma0_00/update_push_token.php?";
                url += "user_id=" + registration_preferences.getString("USER_ID", "0");
                url += "&token=" + regId;
                url += "&device=" + 1;
                url += "&app_version=" + registration_preferences.getString("APP_VERSION", "0");
                long ts = new Date().getTime();
                // The hash is the MD5 of timestamp, user ID and a fixed suffix joined together.
                // With ts 1000 and user 42, it hashes "100042" followed by the suffix, and the
                // same ts goes out as r.
                String response = ts + registration_preferences.getString("USER_ID", "0") + "HASH_SALT_PLACEHOLDER";
                String md5 = TorvavanHttpURLs.md5Java(response);
                url += "&hash=" + md5;
                url += "&r=" + ts;

                // On API 11 and later the task runs on the helper AsyncTask's thread pool
                // executor; older versions use plain execute.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    new SendRegistrationIdTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, context);
                } else {
                    new SendRegistrationIdTask().execute(url, context);
                }

            }else{
                Log.d(TAG,"The user ID is empty! I'll send the push token when I get it.");
                registration_editor.putInt("REQUEST_FOR_RID", 1);
            }

            // PUSH_TOKEN was already committed above; this second commit persists the
            // REQUEST_FOR_RID flag written in the no-user branch.
            registration_editor.commit();
        }else{
            Log.d(TAG,"The registration id was not changed");
        }
    }

    @Override
    protected void onUnregistered(Context context, String regId) {
        Log.d(TAG,"onUnregistered");
        SharedPreferences statePreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor stateSettings = statePreferences.edit();
        // Clears the flag that onError and the no-user path of onRegistered set to 1.
        stateSettings.putInt("REQUEST_FOR_RID", 0);
        stateSettings.commit();

    }
}
