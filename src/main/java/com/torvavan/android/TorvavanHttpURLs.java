/*
 * Builds the server request URLs: a relative path gets the server address put in front of it, and
 * urlWithParameters then appends the user, version, device, screen, timing and hash parameters. A
 * parameter is skipped when the URL already contains it. Values come from the default shared
 * preferences (USER_ID, APP_VERSION, PUSH_TOKEN), from the device's secure settings and resources,
 * and from the current display. md5Java supplies the hex digest used for the hash parameter.
 */
package com.torvavan.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class TorvavanHttpURLs {
	// The server's address is the setting server_url (serverUrl); the URLs below are paths under it
	public static final String DOMAIN_NAME = "5atma0_00/";
	
	/**
	 * Each endpoint path ends in '?' so that parameters can be appended directly; the '?&user_id'
	 * replace below removes the separator this would otherwise leave after '?'.
	 */
	public static final String REGISTER_USER_URL = DOMAIN_NAME + "reg_new_user.php?";
	public static final String UPDATE_APP_VERSION_URL = DOMAIN_NAME + "update_game_version.php?";
	public static final String UPDATE_DEVICE_TOKEN_URL = DOMAIN_NAME + "update_push_token.php?";
	public static final String DATA_URL = DOMAIN_NAME + "data.php?";
	

	/** The server address: the string resource server_url; on the JVM host the tests and the start override it with the system property server_url. */
	public static String serverUrl(Context context) {
		// The system property wins when it is set; otherwise the server_url string resource is
		// used.
		return System.getProperty("server_url", context.getString(R.string.server_url));
	}

	public static String urlWithParameters(String url, Activity activity) {
		
		// Return the url unchanged if no usable activity is specified
		if (activity == null || activity.isFinishing()) { return url; }
		// Anything not starting with "http" is treated as a path, so DATA_URL becomes
		// serverUrl(activity) followed by that path.
		if (!url.startsWith("http")) { url = serverUrl(activity) + url; }
		
		Context context = activity.getApplicationContext();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// One timestamp feeds both the hash key and the r parameter, so the two always describe
		// the same moment.
		long ms = new Date().getTime();
		
	    // Add initial parameters
	    if (!url.contains("user_id=")) {
	    	// No separator is added when the URL already ends in '&'; otherwise '&' is added, and
	    	// for a bare "...?" URL the replace below turns "?&user_id" into "?user_id".
	    	if (url.substring(url.length()-1).equals("&")) {
	    		url += "user_id="+prefs.getString("USER_ID", "0");
	    	} else {
		    	url += "&user_id="+prefs.getString("USER_ID", "0");
	    	}
	    	url = url.replace("?&user_id","?user_id");
	    	
	    }
	    
	    // The app_version, device, sn, ipad and r checks look for the name with a leading '&', so
	    // they only recognise these parameters when another parameter comes before them.
	    if (!url.contains("&app_version=")) {
	    	url += "&app_version="+prefs.getString("APP_VERSION", "0");
	    }
	    
        if (!url.contains("&device=")) {
            url += "&device="+"1";
        }
        if (!url.contains("&sn=")) {
            url += "&sn="+ Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (!url.contains("&ipad=")) {
        	if (context.getResources().getBoolean(R.bool.is_tablet)) {
               url += "&ipad=1";
        	} else {
        		url += "&ipad=0";
        	}
        }
        // Request hash from the current time and the user id
        if (!url.contains("hash=")) {
	        String key="";
	        // When USER_ID is still the default "0", the id is left out of the key; with ms=1000
	        // and user 42 the key is "100042" followed by the salt.
	        if (!prefs.getString("USER_ID", "0").equals("0")) {
	            key = ms+prefs.getString("USER_ID", "0")+"HASH_SALT_PLACEHOLDER";
	        } else {
	            key = ms+"HASH_SALT_PLACEHOLDER";
	        }
	        String hash = md5Java(key);
	        url += "&hash="+hash;
        }
		
        // Get screen dimensions and density
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Pixels are divided by density to get dp; for example, 1080 px wide at density 3.0 gives
        // 360.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density  = context.getResources().getDisplayMetrics().density;
        int dpHeight = (int)(outMetrics.heightPixels / density);
		int dpWidth = (int)(outMetrics.widthPixels / density);

        // getMetrics reports the current orientation, so in landscape height and width are swapped
        // to keep w as the short side; w and h are appended even when they are already present.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        	url += "&w="+dpWidth;
        	url += "&h="+dpHeight;
        } else {
        	url += "&w="+dpHeight;
        	url += "&h="+dpWidth;
        }
        
        if (!url.contains("&r=")) {
        	url += "&r="+ms;
        }
        
        if (!url.contains("token=")) {
        	// Without a stored push token the parameter is sent empty.
        	url += "&token="+prefs.getString("PUSH_TOKEN", "");
        }
        
        if (!url.contains("os_v")) {
        	url += "&os_v="+android.os.Build.VERSION.RELEASE;
        }
	    
		return url;
	}
	
	/**
	 * Returns 32 lowercase hex characters, or an empty string if UTF-8 or MD5 is unavailable.
	 */
	public static String md5Java(String message){
		String digest = "";
		try {
		    MessageDigest md = MessageDigest.getInstance("MD5");
		    byte[] hash = md.digest(message.getBytes("UTF-8"));

		    //converting byte array to Hexadecimal string
		    StringBuilder sb = new StringBuilder(2*hash.length);
		    for(byte b : hash){
		        // Masking with 0xff turns negative bytes into 0–255 before formatting, so byte -1
		        // becomes "ff" rather than a sign-extended value.
		        sb.append(String.format("%02x", b&0xff));
		    }

		    digest = sb.toString();
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
		return digest;
	}        
}
