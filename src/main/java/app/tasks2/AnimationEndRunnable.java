/*
 * Runnable that ends the detail activity's progress animator when run, so posting it stops that
 * animation from any thread's queue.
 */
package app.tasks2;

import com.torvavan.android.ui.views.activities.SyderioDetailActivity;

public final class AnimationEndRunnable implements Runnable {
  public final SyderioDetailActivity activity;

  public AnimationEndRunnable(SyderioDetailActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.progressAnimator.end();
  }
}
