/*
 * Resends a push registration request when it receives the RETRY action with a token equal to
 * GCMIntentService.TOKEN. Whether the stored PUSH_TOKEN preference is nonempty decides between an
 * UNREGISTER and a REGISTER intent to the C2DM service. Any other action is only logged.
 */
package com.torvavan.android;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class MyBroadcastReceiver extends BroadcastReceiver {

 private static final String TAG = "MyBroadcastReceiver";

 @Override
 public void onReceive(Context aContext, Intent aIntent) {
	 String action = aIntent.getAction();
	 Log.d(TAG, "onReceive: " + action);
	 if (action.equals("com.torvavan.android.intent.RETRY")) {
       String token = aIntent.getStringExtra("token");
       // Broadcasts without the matching token extra do nothing beyond the log line.
       if (GCMIntentService.TOKEN.equals(token)) {
            String pushAccount;
           // Let's try to register again. 
           // The last operation will be the one to retry, so we'll try
           // the same one again.
           SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(aContext.getApplicationContext());
           pushAccount = sharedPreferences.getString("PUSH_TOKEN", "");
           // A stored token means the device is registered, so the operation being retried is
           // taken to be an unregister. An empty or missing one means a register.
           if (pushAccount != null && !pushAccount.equals("")) {
			   Log.d(TAG, "Last operation was attempt to unregister; send UNREGISTER intent again");
               Intent unregIntent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
               // The app extra carries a PendingIntent that the C2DM service uses to identify the
               // calling app.
               unregIntent.putExtra("app", PendingIntent.getBroadcast(aContext.getApplicationContext(), 0, new Intent(), 0));
               unregIntent.putExtra("sender", "YOUR_GCM_SENDER_ID");
               aContext.startService(unregIntent);
           }
           else {
			   Log.d(TAG, "Last operation was attempt to register; send REGISTER intent again");
               Intent regIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
               regIntent.putExtra("app", PendingIntent.getBroadcast(aContext.getApplicationContext(), 0,  new Intent(),       0));
               regIntent.putExtra("sender", "YOUR_GCM_SENDER_ID");
               aContext.startService(regIntent);			   
           }
       }
     }
 }

}
