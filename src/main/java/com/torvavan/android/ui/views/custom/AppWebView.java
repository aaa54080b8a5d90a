/*
 * Builds the web view on a context from createConfigurationContext with an empty Configuration,
 * not on the caller's context itself.
 */
package com.torvavan.android.ui.views.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AppWebView extends WebView {
    public AppWebView(Context context, AttributeSet attrs) {
        super(context.createConfigurationContext(new Configuration()), attrs);
    }
}
