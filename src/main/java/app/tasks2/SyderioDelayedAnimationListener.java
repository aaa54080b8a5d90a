/*
 * Animator listener that waits for an animation to end and then posts a DelayedAnimationRunnable
 * with mode 4 on the activity's main looper, 50 ms later.
 */
package app.tasks2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import app.compat.DelayedAnimationRunnable;
import com.torvavan.android.ui.views.activities.SyderioDetailActivity;

public final class SyderioDelayedAnimationListener extends AnimatorListenerAdapter {
   public final SyderioDetailActivity activity;

   public SyderioDelayedAnimationListener(SyderioDetailActivity activity) {
      this.activity = activity;
   }

   public final void onAnimationEnd(Animator animation) {
      // Unlike the counter-reset listener, this leaves the caption text untouched.
      super.onAnimationEnd(animation);
      (new Handler(this.activity.getMainLooper())).postDelayed(new DelayedAnimationRunnable(4, this), 50L);
   }
}
