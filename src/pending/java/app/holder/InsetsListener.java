/*
 * Applies window insets to an AppBarLayout and reports whether debug logging is enabled for an
 * AppComponent. Both go through the single untyped target, so each method works only when target
 * holds its type; the no-argument constructor stores a main-looper handler there instead.
 */
package app.holder;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;
import java.util.WeakHashMap;

import os.HandlerFactory;
import viewcompat.InsetsCallback;
import viewcompat.ViewAnimator;
import viewcompat.ViewHelper;
import viewcompat.WindowInsetsWrapper;

public final class InsetsListener implements InsetsCallback {
    public final Object target;

    public InsetsListener(final Object target) {
        this.target = target;
    }

    public InsetsListener() {
        this(HandlerFactory.create(Looper.getMainLooper()));
    }
    @Override
    public WindowInsetsWrapper onApplyWindowInsets(final View view, final WindowInsetsWrapper insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WeakHashMap<View, ViewAnimator> animators = ViewHelper.viewAnimators;
        final boolean b = appBarLayout.getFitsSystemWindows();
        WindowInsetsWrapper appliedInsets = null;
        // Insets are kept only when the bar fits system windows; otherwise null is stored. Drawing
        // and layout are refreshed only when that stored value changes, and drawing stays off
        // unless Q is set and the top inset is positive.
        appliedInsets = b ? insets : null;
        if (!Objects.equals(appBarLayout.C, appliedInsets)) {
            appBarLayout.C = appliedInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.Q != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    
    /**
     * Only an app with an empty customTag can report true, and then only when the logger's tag is
     * loggable at level 3, which is Log.DEBUG.
     */
    public boolean isDebugLoggable() {
        final AppComponent app = (AppComponent) this.target;
        if (TextUtils.isEmpty((CharSequence) app.customTag)) {
            final Logger logger = app.logger;
            AppComponent.requireLogger(logger);
            return Log.isLoggable(logger.getLogTag(), 3);
        }
        return false;
    }
    
}
