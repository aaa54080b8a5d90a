/*
 * Progress bar whose indeterminate animation is tinted with the app loader colour once XML
 * inflation finishes.
 */
package com.fendevik.core_ui.views;

import com.torvavan.android.R;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.ProgressBar;


public class AppProgressBar extends ProgressBar {

    public AppProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // SRC_ATOP paints the colour only over the drawable's opaque pixels, keeping its shape and
        // alpha while replacing its hues.
        getIndeterminateDrawable()
                .setColorFilter(
                        new PorterDuffColorFilter(
                                ContextCompat.getColor(getContext(), R.color.appLoaderColor),
                                PorterDuff.Mode.SRC_ATOP
                        )
                );
    }
}
