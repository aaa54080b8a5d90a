/*
 * Displays the page named in the intent extras inside a JavaScript-enabled web view and shows a
 * progress bar while pages load. The forceUpdateFlag extra decides whether the action bar offers a
 * way back. Links to market, Play Store or YouTube addresses are handed to other apps through
 * ACTION_VIEW intents, and all other links stay in the view. The extras are read at the start of
 * onCreate because popupUrl is only set from them and is loaded at the end.
 */
package com.torvavan.android.ui.views.activities;

import app.tasks2.BaseTorvavanActivity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.torvavan.android.R;
import com.fendevik.core_ui.views.AppWebView;

/**
 * Shows the page given in the {@code popupUrl} extra; a {@code forceUpdateFlag} of 1 hides the
 * navigation in the action bar.
 */
public class PopupActivity extends BaseTorvavanActivity {
  /**
   * This stays null when the intent has no extras or no popupUrl entry, and it is passed to
   * loadUrl as is.
   */
  public String popupUrl;
  /**
   * It is read with getInt, so an absent key gives 0 and the navigation stays visible; only the
   * value 1 hides it.
   */
  public int forceUpdateFlag;
  public AppWebView webView;
  public ProgressBar loadingIndicator;

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = this.getIntent().getExtras();
    if (extras != null) {
      forceUpdateFlag = extras.getInt("forceUpdateFlag");
      popupUrl = extras.getString("popupUrl");
    }

    setContentView(R.layout.page_popup_trajectory);

    Toolbar toolbar = findViewById(R.id.popup_toolbar);
    setSupportActionBar(toolbar);
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
      // With a flag of 1, all three home-related switches are turned off, so the toolbar offers no
      // way back to the previous screen.
      if (forceUpdateFlag == 1) {
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
      } else {
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
      }
    }

    loadingIndicator = findViewById(R.id.progress);
    webView = findViewById(R.id.popup_webview);
    webView.setWebViewClient(
        new WebViewClient() {
          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String request) {
            // A market link opens the store app. If no app can take it, the
            // ActivityNotFoundException falls back to the default handling in the web view.
            if (request.contains("market://")) {
              try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request));
                startActivity(intent);
                return true;
              } catch (ActivityNotFoundException e) {
                return super.shouldOverrideUrlLoading(view, request);
              }
            } else if (request.contains("play.google.com")) {
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request));
              startActivity(intent);
              return true;
            } else if (request.contains("vnd.youtube:") || request.contains("youtube.com")) {
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request));
              startActivity(intent);
              return true;
            } else {
              return super.shouldOverrideUrlLoading(view, request);
            }
          }

          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The indicator is shown at the start of every navigation, including redirects, and
            // hidden again in onPageFinished.
            if (loadingIndicator != null && webView != null) {
              loadingIndicator.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadingIndicator != null && webView != null) {
              loadingIndicator.setVisibility(View.GONE); // hide after page loaded
            }
          }

          @Override
          public void onReceivedError(
              WebView view, int errorCode, String description, String failingUrl) {
            if (loadingIndicator != null) {
              loadingIndicator.setVisibility(View.VISIBLE);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
          }

          @Override
          public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (loadingIndicator != null) {
              loadingIndicator.setVisibility(View.VISIBLE);
            }
            // The default WebViewClient handling cancels the load, so a page with a certificate
            // error is not shown.
            super.onReceivedSslError(view, handler, error);
          }
        });

    // JavaScript runs on the loaded page, while built-in zoom controls and the saving of form data
    // and passwords are turned off.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setBuiltInZoomControls(false);
    webView.getSettings().setSaveFormData(false);
    webView.getSettings().setSavePassword(false);
    // Disables auto-scaling
    webView.getSettings().setLoadWithOverviewMode(false);
    // With both wide viewport and overview mode off, the page is laid out at the view width
    // instead of being zoomed out to fit a wider layout.
    webView.getSettings().setUseWideViewPort(false);

    webView.loadUrl(popupUrl);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // finish() closes the popup, but control still falls through to super, and that result is
        // returned.
        finish();
        break;
    }

    return super.onOptionsItemSelected(item);
  }
}
