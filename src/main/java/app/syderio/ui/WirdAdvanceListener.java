/*
 * Acts when a WirdFragment's outgoing card animation ends. The index step, the one-time info
 * dialog and the finish count are all kept in the shared preferences, and the fragment's wird
 * state is changed in memory to match before updateWirdCard redraws. A new slide-in animator then
 * replaces the fragment's progressAnimator, and when it ends a tip popup appears if the fragment
 * still has an activity.
 */
package app.syderio.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.ui.views.activities.TorvavanActivity;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.utils.TipPopupHelper;

import java.text.SimpleDateFormat;

/**
 * Runs when the outgoing animation ends. It either moves to the next wird or marks the torvavan
 * finished, then slides the content back in.
 */
public final class WirdAdvanceListener extends AnimatorListenerAdapter {
    /**
     * Fragment whose wird state, binding and animator this listener reads and replaces.
     */
    public final WirdFragment fragment;

    public WirdAdvanceListener(WirdFragment wirdFragment) {
        this.fragment = wirdFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        WirdFragment wirdFragment = this.fragment;
        // Throws ClassCastException when the host is not a TorvavanActivity.
        TorvavanActivity torvavanActivity = (TorvavanActivity) wirdFragment.getActivity();
        if (torvavanActivity != null) {
            int nextWird = wirdFragment.wird.currentWird + 1;
            // A next index past the last start means the torvavan is done. With 30 starts,
            // advancing from index 29 finishes.
            if (nextWird < wirdFragment.wird.wirdStarts.length) {
                SharedPreferences.Editor edit;
                AlertDialog.Builder builder;
                // The info dialog appears only on the first advance; its flag is saved as soon as
                // the dialog is shown, not when it is dismissed.
                if (!SyderioUtils.getPreferences(torvavanActivity).getBoolean("showedWirdListInfo", false)) {
                    builder = new AlertDialog.Builder(torvavanActivity);
                    builder.setTitle(2131886807);
                    builder.setMessage(2131886806);
                    builder.setNegativeButton(2131886805, new DismissClickListener());
                    builder.show();
                    edit = SyderioUtils.getPreferences(torvavanActivity).edit();
                    edit.putBoolean("showedWirdListInfo", true);
                    edit.apply();
                }
                // Saves the new index and clears "startedWird" for the wird that now follows.
                edit = SyderioUtils.getPreferences(torvavanActivity).edit();
                edit.putInt("currentWird", nextWird);
                edit.putBoolean("startedWird", false);
                edit.apply();
                wirdFragment.b.footerText.setText(2131886664);
                // The in-memory index changes before updateWirdCard runs below, so the redraw sees
                // the new value.
                wirdFragment.wird.currentWird = nextWird;
                D_2.d().h("proceedWerd");
            } else {
                // The finished branch leaves currentWird unchanged; only the finished flags and
                // the count change.
                wirdFragment.wird.finished = true;
                SharedPreferences.Editor edit2 = SyderioUtils.getPreferences(torvavanActivity).edit();
                edit2.putBoolean("torvavanFinished", true);
                edit2.apply();
                SharedPreferences preferences = SyderioUtils.getPreferences(torvavanActivity);
                // The stored count goes up by one per finish, so 2 becomes 3. It is saved apart
                // from "torvavanFinished".
                int finishedCount = preferences.getInt("torvavanFinishedCount", 0) + 1;
                SharedPreferences.Editor edit = preferences.edit();
                edit.putInt("torvavanFinishedCount", finishedCount);
                edit.apply();
                D_2.d().g(wirdFragment.wird.wirdCount, "done5atma");
            }
            // Called in both branches after the state has changed, so the card reflects the new
            // state.
            wirdFragment.updateWirdCard();
        }
        // The slide-in runs even when the fragment has no activity, because it sits outside the
        // null check.
        View contentView = wirdFragment.b.wirdCard;
        // Starts one full card width to the left when slideFromLeft is set, to the right
        // otherwise, and ends at x 0; a 300-pixel card starts at -300 or 300.
        wirdFragment.progressAnimator = ObjectAnimator.ofFloat(contentView, View.X, wirdFragment.slideFromLeft ? -contentView.getWidth() : contentView.getWidth(), 0.0f);
        wirdFragment.progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                WirdFragment wirdFragment = WirdAdvanceListener.this.fragment;
                // The fragment can be detached during the slide, so the popup needs a fresh
                // activity check.
                if (wirdFragment.getActivity() != null) {
                    SimpleDateFormat dateFormat = TipPopupHelper.dateFormat;
                    TipPopupHelper.showTipPopup(wirdFragment.getActivity(), "Werd", false);
                }
            }
        });
        wirdFragment.progressAnimator.start();
    }
}
