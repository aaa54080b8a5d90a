/*
 * Shows the contact page in a web view whose address is the server address followed by a path from
 * a string resource, with a toolbar up arrow that closes the screen. Links containing "mailto:" go
 * to another app through an ACTION_VIEW intent instead of loading in the view. All other links get
 * the default WebViewClient handling.
 */
package com.torvavan.android.ui.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import app.tasks2.BaseTorvavanActivity;

import com.torvavan.android.R;
import com.torvavan.android.TorvavanHttpURLs;
import com.fendevik.core_ui.views.AppWebView;

/** Shows the contact/support page in an in-app web view. */
public class ContactUsActivity extends BaseTorvavanActivity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.page_contact_us);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }

    AppWebView webView = findViewById(R.id.webview);
    // The client is set before loadUrl so that links on the first page are already intercepted.
    webView.setWebViewClient(
        new WebViewClient() {
          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String request) {
            // This is a substring match, so a URL containing "mailto:" anywhere in it is sent out,
            // not only one that starts with it.
            if (request.contains("mailto:")) {
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request));
              try {
                startActivity(intent);
              } catch (ActivityNotFoundException e) {
                // No installed app can open this link; stay on the page.
              }
              // Returning true tells the web view the load was handled, so it never tries to open
              // the mailto link itself, even when no app could take it.
              return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
          }
        });
    // The page is a path under the server address (remote_contactus_url holds it).
    webView.loadUrl(TorvavanHttpURLs.serverUrl(this) + getString(R.string.remote_contactus_url));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // onCreate enables the up arrow, which reports this id, and finishing returns to the
      // previous screen.
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
