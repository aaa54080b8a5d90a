/*
 * Copies the value of each animation frame into the WirdFragment's progress view.
 */
package app.syderio.ui;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final WirdFragment fragment;

    public ProgressAnimatorListener(WirdFragment wirdFragment) {
        this.fragment = wirdFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; float values
        // would fail this cast.
        this.fragment.b.progressView.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
