/*
 * Animator listener that, when an animation ends, resets the syderio caption counter to "0" and
 * then posts an ActionTask with mode 2 on the main looper 100 ms later.
 */
package app.tasks2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import app.qibla.ActionTask;
import com.torvavan.android.ui.views.activities.SyderioDetailActivity;

public final class SyderioCounterResetListener extends AnimatorListenerAdapter {
   public final SyderioDetailActivity activity;

   public SyderioCounterResetListener(SyderioDetailActivity activity) {
      this.activity = activity;
   }

   public final void onAnimationEnd(Animator animation) {
      // The caption is reset before the task is posted, so the task runs after the counter shows
      // zero.
      super.onAnimationEnd(animation);
      this.activity.binding.captionText.setText("0");
      (new Handler(this.activity.getMainLooper())).postDelayed(new ActionTask(2, this), 100L);
   }
}
