/*
 * Adds the client's identity and device query parameters to an API URL and returns the result.
 * Most parameters are appended only when a substring check shows they are missing, so running a
 * URL through again does not duplicate those. w and h are always appended. A null context returns
 * the URL unchanged. One timestamp feeds both the hash input and the r parameter.
 */
package com.torvavan.android.services.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import app.crashlytics.analytics.ErrorReporter;
import com.torvavan.android.R;
import com.torvavan.android.TorvavanHttpURLs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public final class ApiUrlBuilder {

    public static String buildUrl(Context context, String url) {

        if (context != null) {

            SharedPreferences pref = SyderioUtils.getPreferences(context);

            long time = new Date().getTime();

            // A URL ending in "&" takes user_id directly. Otherwise "&user_id=" is added, and the
            // replace turns "a.php?&user_id=5" into "a.php?user_id=5" when the URL ended in "?".
            if(!url.contains("user_id="))
                url = (url.endsWith("&") ? url + "user_id=" + pref.getString("USER_ID", "0") :
                        url + "&user_id=" + pref.getString("USER_ID", "0")).replace("?&user_id", "?user_id");

            if(!url.contains("&app_version="))
                url += "&app_version=" + pref.getString("APP_VERSION", "0");

            if(!url.contains("&device="))
                url += "&device=1";

            if(!url.contains("&sn=")) {
                url += "&sn=" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            if(!url.contains("&ipad="))
                url += context.getResources().getBoolean(R.bool.is_tablet) ? "&ipad=1" : "&ipad=0";

            // The hash input is the timestamp, then the user id unless it is "0", then the salt
            // string. So user 42 at time 1000 hashes "100042" followed by the salt.
            if(!url.contains("hash=")) {
                String userId = pref.getString("USER_ID", "0");
                String hashTemp = !userId.equals("0") ? time + userId + "YOUR_HASH_SALT" : time + "YOUR_HASH_SALT";

                // If MD5 is not available, the error is recorded and the hash parameter is still
                // added with an empty value.
                String hash = "";
                try {
                    byte[] bytes = MessageDigest.getInstance("MD5").digest(hashTemp.getBytes(StandardCharsets.UTF_8));
                    StringBuilder stringBuilder = new StringBuilder(2 * bytes.length);

                    // Masking with 0xff makes each byte unsigned, giving two lowercase hex digits
                    // per byte and 32 characters for the 16-byte digest.
                    for (byte aByte : bytes) {
                        String d = String.format("%02x", aByte & 0xff);
                        stringBuilder.append(d);
                    }

                    hash = stringBuilder.toString();

                } catch (NoSuchAlgorithmException e) {
                    ErrorReporter.getInstance().recordException(e);
                    e.printStackTrace();
                }

                url += "&hash=" + hash;
            }

            // Pixels are divided by density and truncated to dp. Landscape swaps the pair, so w
            // always carries the portrait width: 1080x2400 px at density 2.625 sends w=411 and
            // h=914 in either orientation.
            float scale = context.getResources().getDisplayMetrics().density;
            int dpHeight = (int) (context.getResources().getDisplayMetrics().heightPixels / scale);
            int dpWidth  = (int) (context.getResources().getDisplayMetrics().widthPixels / scale);

            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                url += "&w=" + dpWidth;
                url += "&h=" + dpHeight;
            } else {
                url += "&w=" + dpHeight;
                url += "&h=" + dpWidth;
            }

            if(!url.contains("&r="))
                url += "&r=" + time;

            if(!url.contains("token="))
                url += "&token=" + pref.getString("PUSH_TOKEN", "");


            // This check has no equals sign, so any occurrence of os_v anywhere in the URL
            // suppresses it.
            if(!url.contains("os_v"))
                url += "&os_v=" + Build.VERSION.RELEASE;

            // The tip parameter is added only for the got_tip.php endpoint (the one PurchasedTipTask calls: the
            // check named another host and folder, so the tip was never sent).
            if(url.startsWith(TorvavanHttpURLs.serverUrl(context) + "svc/got_tip.php?")){
                if(!url.contains("tip=")){
                    url += "&tip=" + pref.getInt("tip", 0);
                }
            }

            if(!url.contains("tcount")){
                url += "&tcount=" + pref.getInt("tipsCount", 0);
            }


        }
        return url;
    }

}
