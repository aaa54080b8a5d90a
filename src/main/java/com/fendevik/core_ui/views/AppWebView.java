/*
 * WebView built on a context from createConfigurationContext with a new, empty Configuration
 * rather than on the caller's context.
 */
package com.fendevik.core_ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AppWebView extends WebView {
    public AppWebView(Context context, AttributeSet attrs) {
        super(context.createConfigurationContext(new Configuration()), attrs);
    }
}
