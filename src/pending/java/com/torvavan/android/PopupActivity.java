/*
 * Shows a web page from the popupUrl extra in a WebView, with a progress bar while it loads.
 * Intent extras decide navigation: forceUpdateFlag 1 removes the home button and blocks back. A
 * popup opened from a push while the app was not in the foreground restarts the splash screen when
 * it is left. Store and video links are handed to other apps instead of loading in place.
 * Analytics tracking follows onStart and onStop.
 */
package com.torvavan.android;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;
import com.garvalix.labs.androidquran.ui.helpers.AsyncTask;

public class PopupActivity extends SherlockFragmentActivity {

	private WebView mPopupWebView;
	private ProgressBar mPopupProgressBar;
	private Bundle mExtras;
	private int forceUpdateFlag;
	private boolean isComingFromPush = false;
	private boolean isAppInForeground = false;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent must carry extras, since the flags and popupUrl are read from this
		// bundle without a null check.
		mExtras = getIntent().getExtras();
		// Get the force update, isComingFromPush and isAppInForeground flags from the bundle.
		forceUpdateFlag = mExtras.getInt("forceUpdateFlag");
		isComingFromPush = mExtras.getBoolean("isComingFromPush");
		isAppInForeground = mExtras.getBoolean("isAppInForeground");
		// Retrieve the action bar.
		ActionBar actionBar = getSupportActionBar();
		// Disable home navigation when an update is forced.
		if (forceUpdateFlag == 1) {
			actionBar.setHomeButtonEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
		} else {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
		}
		setContentView(R.layout.popup_activity);
		mPopupWebView = (WebView) findViewById(R.id.popup_webview);
		mPopupProgressBar = (ProgressBar) findViewById(R.id.popup_progress_bar);

		// The client callbacks below drive the progress bar and decide which URLs leave the
		// WebView.
		mPopupWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Show the progress bar while the page loads
				if ((mPopupProgressBar != null) && (mPopupWebView != null))
					mPopupProgressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Hide the progress bar once the page has loaded
				if ((mPopupProgressBar != null) && (mPopupWebView != null))
					mPopupProgressBar.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Each listed certificate error cancels the load. SSL_INVALID hides the progress
				// bar, while the other cases show it.
				switch (error.getPrimaryError()) {
				case SslError.SSL_UNTRUSTED:
					// Control comes here if certificate is issued from certificate unknown CA
					if (mPopupProgressBar != null)
						mPopupProgressBar.setVisibility(View.VISIBLE);
					handler.cancel();
					break;
				case SslError.SSL_EXPIRED:
					// Control comes here if certificate is expired
					if (mPopupProgressBar != null)
						mPopupProgressBar.setVisibility(View.VISIBLE);
					handler.cancel();
					break;
				case SslError.SSL_IDMISMATCH:
					// Control comes here if server name is not matched with
					// name in certificate
					if (mPopupProgressBar != null)
						mPopupProgressBar.setVisibility(View.VISIBLE);
					handler.cancel();
					break;
				case SslError.SSL_NOTYETVALID:
					// Control comes here if certificate is not yet valid
					if (mPopupProgressBar != null)
						mPopupProgressBar.setVisibility(View.VISIBLE);
					handler.cancel();
					break;
				case SslError.SSL_DATE_INVALID:
					if (mPopupProgressBar != null)
						mPopupProgressBar.setVisibility(View.VISIBLE);
					handler.cancel();
					break;
				case SslError.SSL_INVALID:
					// Control comes here if the certificate is invalid
					if (mPopupProgressBar != null)
						mPopupProgressBar.setVisibility(View.GONE);
					handler.cancel();
					break;
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// A failed load leaves the progress bar visible, and then the default error
				// handling runs.
				if (mPopupProgressBar != null)
					mPopupProgressBar.setVisibility(View.VISIBLE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean isHandled = true;
				if (url.contains("market://")) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						isHandled = super.shouldOverrideUrlLoading(view, url);
					}
				} else if (url.contains("play.google.com")) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else if (url.contains("vnd.youtube:") || url.contains("youtube.com")) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else {
					isHandled = super.shouldOverrideUrlLoading(view, url);
				}
				return isHandled;
			}
		});
		// JavaScript, zoom, saved form data and wide-viewport overview scaling are enabled for the
		// page, but passwords are not saved.
		mPopupWebView.getSettings().setJavaScriptEnabled(true);
		mPopupWebView.getSettings().setBuiltInZoomControls(true);
		mPopupWebView.getSettings().setSaveFormData(true);
		mPopupWebView.getSettings().setSavePassword(false);
		mPopupWebView.getSettings().setLoadWithOverviewMode(true);
		mPopupWebView.getSettings().setUseWideViewPort(true);
		String url = mExtras.getString("popupUrl");
		mPopupWebView.loadUrl(url);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// A popup opened from a push while the app was in the background restarts the app
			// through the splash screen before closing, as the back path does too.
			if (isComingFromPush && !isAppInForeground)
				startSplashActivity();
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back does not leave a forced update, as home navigation does not.
		if (forceUpdateFlag == 1)
			return;
		if (isComingFromPush && !isAppInForeground)
			startSplashActivity();
		super.onBackPressed();
	}

	/**
	 * This method will restart the app from the beginning
	 */
	private void startSplashActivity() {
		Intent intent = new Intent(getApplicationContext(), TorvavanSplash.class);
		startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Activity start and stop are reported to EasyTracker in pairs, from onStart and onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		// ForegroundCheckTask gets this activity as its context. On SDK 11 and later it runs on
		// the thread-pool executor, and below that through plain execute.
		if (Build.VERSION.SDK_INT >= 11)
			new ForegroundCheckTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Context[]{this});
		else
			new ForegroundCheckTask().execute(new Context[]{this});
	}
}
