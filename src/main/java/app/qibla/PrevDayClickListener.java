package app.qibla;

import android.animation.ObjectAnimator;
import android.view.View;

import app.syderio.ui.WirdAdvanceListener;
import app.syderio.ui.WirdFragment;

/**
 * Click handler written from its one caller, WirdFragment (mode 1): the header card marks today's
 * portion as read. The portion card slides out and WirdAdvanceListener moves the plan to the next
 * portion (or finishes it) and slides the card back in from the other side.
 */
public final class PrevDayClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public PrevDayClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        WirdFragment fragment = (WirdFragment) target;
        if (fragment.getActivity() == null || fragment.wird == null || fragment.wird.finished) {
            return;
        }
        View card = fragment.b.wirdCard;
        // Right-to-left pages move forward to the right, left-to-right ones to the left; the card comes back in
        // from the opposite side.
        fragment.slideFromLeft = fragment.isRtl;
        float out = fragment.isRtl ? card.getWidth() : -card.getWidth();
        fragment.progressAnimator = ObjectAnimator.ofFloat(card, View.X, card.getX(), out);
        fragment.progressAnimator.addListener(new WirdAdvanceListener(fragment));
        fragment.progressAnimator.start();
    }
}
