/*
 * Checks a server status in the background and records the result in default shared preferences as
 * REQUEST_FOR_RID. The flag is 0 when the status was "1", and 1 otherwise.
 */
package com.torvavan.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

public class SendRegistrationIdTask extends AsyncTask<Object, Void, Boolean> {

	private Context context;

	@Override
	protected Boolean doInBackground(Object... params) {
		// Expects the URL as params[0] (read via toString) and a Context as params[1]. The context
		// is kept for onPostExecute on the main thread.
		context = (Context) params[1];
		StatusXMLParserInterface parser = new StatusXMLParser(params[0].toString(), null);
		String status = parser.parseStatus();
		if (status.equals("1")) // result is success
			return true;
		else
			return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (context != null) {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			if (result) {
				editor.putInt("REQUEST_FOR_RID", 0);
			} else {
				editor.putInt("REQUEST_FOR_RID", 1);
			}
			editor.commit();
		} else {
			Log.d("", "The context is null");
		}
	}

}
