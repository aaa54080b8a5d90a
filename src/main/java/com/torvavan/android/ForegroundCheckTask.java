/*
 * Checks off the main thread whether the app's process is in the foreground. Then, on the UI
 * thread, it sets two shared Constants flags to match: both true once the app has gone to the
 * background, and both false while it stays in front.
 */
package com.torvavan.android;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public  class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

    private Context context;
    private static final String TAG = "ForegroundCheckTask";

    @Override
    protected Boolean doInBackground(Context... params) {
        // Expects at least one Context; if none is passed, params[0] throws.
        final Context context = params[0].getApplicationContext();
        this.context = params[0].getApplicationContext();
        return ForegroundUtils.isAppInForeground(context);
    }

    @Override
    protected void onPostExecute(Boolean result) {

        if(!result) {
            /** app in background **/
            Log.d(TAG, "Application in background now");

            Constants.reloadDataXML = true;
            Constants.displayChartBoost = true;

        }else{
            /** app still in foreground **/
            Log.d(TAG, "Application is still in foreground");

            Constants.reloadDataXML = false;
            Constants.displayChartBoost = false;
        }


    }
}
