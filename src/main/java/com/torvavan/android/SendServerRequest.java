/*
 * Sends one GET request on a background thread and reports whether it got through. The URL comes
 * from TorvavanHttpURLs.urlWithParameters, given the first argument and the stored activity. Any
 * MalformedURLException or IOException becomes false instead of propagating.
 */
package com.torvavan.android;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SendServerRequest extends AsyncTask<String, Void, Boolean> {

	private Activity activity;
	private static final String TAG = SendServerRequest.class.getSimpleName();

	public SendServerRequest(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			String url = TorvavanHttpURLs.urlWithParameters(params[0], activity);
			URL serverURL = new URL(url);
			Log.d(TAG, "URL: " + url);
			HttpURLConnection connection = (HttpURLConnection) serverURL.openConnection();
			try {
				connection.setDefaultUseCaches(false);
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Pragma", "no-cache");
				connection.setRequestProperty("Cache-Control", "no-cache");
				connection.setReadTimeout(15000);
				connection.setConnectTimeout(15000);
				// Opening the input stream is what sends the request and waits for the response.
				// It is closed at once because only success matters, not the body.
				connection.getInputStream().close();
			} finally {
				connection.disconnect();
			}
			Log.d(TAG, "Request was sent successfully!");
			return true;
		} catch (MalformedURLException ex) {
			return false;
		} catch (IOException ex) {
			return false;
		}
	}

}
