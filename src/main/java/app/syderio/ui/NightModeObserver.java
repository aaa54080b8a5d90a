/*
 * Recolours a WirdFinishedFragment for night mode: each Boolean it receives picks one of two
 * background colours for the item layout and one of two text colours for the text view.
 */
package app.syderio.ui;

import android.content.Context;

import androidx.lifecycle.Observer;

import androidx.core.content.ContextCompat;

public final class NightModeObserver implements Observer {
    public final WirdFinishedFragment fragment;

    public NightModeObserver(WirdFinishedFragment wirdFinishedFragment) {
        this.fragment = wirdFinishedFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int colorRes;
        // Expects a non-null Boolean; true selects the first resource of each pair.
        Boolean value = (Boolean) obj;
        WirdFinishedFragment wirdFinishedFragment = this.fragment;
        // Reads the binding on every change, so the observer must start only after onCreateView
        // has set it; WirdFinishedFragment registers it in onViewCreated.
        Context context = wirdFinishedFragment.binding.getRoot().getContext();
        if (value.booleanValue()) {
            colorRes = 2131100520;
        } else {
            colorRes = 2131100519;
        }
        int backgroundColor = ContextCompat.getColor(context, colorRes);
        context = wirdFinishedFragment.binding.getRoot().getContext();
        if (value.booleanValue()) {
            colorRes = 2131099713;
        } else {
            colorRes = 2131099714;
        }
        int textColor = ContextCompat.getColor(context, colorRes);
        wirdFinishedFragment.binding.itemLayout.setBackgroundColor(backgroundColor);
        wirdFinishedFragment.binding.textView.setTextColor(textColor);
    }
}
