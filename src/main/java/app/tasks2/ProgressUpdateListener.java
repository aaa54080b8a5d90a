/*
 * Copies each animation frame into the detail activity's progress view, so the progress bar
 * follows the animator value by value.
 */
package app.tasks2;

import android.animation.ValueAnimator;

import com.torvavan.android.ui.views.activities.SyderioDetailActivity;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final SyderioDetailActivity activity;

  public ProgressUpdateListener(SyderioDetailActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    // The animator must produce Integer values, for example one built with ofInt; a float animator
    // would fail this cast with ClassCastException.
    activity.binding.progressView.setProgress((Integer) valueAnimator.getAnimatedValue());
  }
}
