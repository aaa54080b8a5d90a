/*
 * Update listener with two modes chosen by kind: 0 pushes the animator's Integer value into an
 * AppProgressView as its progress. Any other kind applies the animator's Float value to both scale
 * axes of the holder's view. The animator's value type must match the mode, or the cast fails.
 */
package app.tasks2;

import android.animation.ValueAnimator;
import android.view.View;

import app.animation.ScalableView;
import app.animation.ScaleHolder;

import com.fendevik.core_ui.views.AppProgressView;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
  public final Object target;
  public final int kind;

  public AnimatorUpdateHandler(int kind, Object target) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    switch (kind) {
      case 0:
        {
          int progress = (Integer) valueAnimator.getAnimatedValue();
          AppProgressView progressView = (AppProgressView) target;
          progressView.setProgress(progress);
          break;
        }
      default:
        {
          ScaleHolder mHolder = (ScalableView) target;
          float scale = (Float) valueAnimator.getAnimatedValue();
          View view = mHolder.view;
          // Both axes take the same value, so the view keeps its proportions; for example 0.5
          // halves both width and height.
          view.setScaleX(scale);
          view.setScaleY(scale);
        }
    }
  }
}
