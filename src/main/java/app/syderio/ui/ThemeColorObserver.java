/*
 * Recolours a SyderioDetailFragment when its Boolean theme flag changes. The title gets its own
 * colour, the subtitle and footer share one text colour, and the scroll view gets the background.
 * The background and text resource pairs are the same ones NightModeObserver uses.
 */
package app.syderio.ui;

import android.content.Context;

import androidx.lifecycle.Observer;

import androidx.core.content.ContextCompat;

public final class ThemeColorObserver implements Observer {
    public final SyderioDetailFragment fragment;

    public ThemeColorObserver(SyderioDetailFragment syderioDetailFragment) {
        this.fragment = syderioDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int colorRes;
        // A null value would fail at unboxing; true picks the first resource of each pair.
        Boolean value = (Boolean) obj;
        SyderioDetailFragment syderioDetailFragment = this.fragment;
        // binding must already be set when a value arrives, because each branch reads it.
        Context context = syderioDetailFragment.binding.getRoot().getContext();
        if (value.booleanValue()) {
            colorRes = 2131099809;
        } else {
            colorRes = 2131099808;
        }
        int titleColor = ContextCompat.getColor(context, colorRes);
        context = syderioDetailFragment.binding.getRoot().getContext();
        if (value.booleanValue()) {
            colorRes = 2131100520;
        } else {
            colorRes = 2131100519;
        }
        int backgroundColor = ContextCompat.getColor(context, colorRes);
        context = syderioDetailFragment.binding.getRoot().getContext();
        if (value.booleanValue()) {
            colorRes = 2131099713;
        } else {
            colorRes = 2131099714;
        }
        int textColor = ContextCompat.getColor(context, colorRes);
        syderioDetailFragment.binding.subtitleText.setTextColor(textColor);
        syderioDetailFragment.binding.footerText.setTextColor(textColor);
        syderioDetailFragment.binding.titleText.setTextColor(titleColor);
        syderioDetailFragment.binding.scrollView.setBackgroundColor(backgroundColor);
    }
}
