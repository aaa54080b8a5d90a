/*
 * Reports whether the app's own process is in the foreground, after a fixed 500 ms pause. The
 * pause blocks the calling thread, which is why ForegroundCheckTask runs this in doInBackground.
 */
package com.torvavan.android;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ForegroundUtils {

    public static boolean isAppInForeground(final Context context) {

        try {
            // An interrupt only prints the stack trace, and the check still runs.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process whose name equals the package name counts, so a process named with a
            // suffix such as ":remote" never matches.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }


        return false;
    }
}
