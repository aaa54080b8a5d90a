/*
 * Animator listener for two bar types picked by the constructor: kind 0 holds a BottomAppBar and
 * kind 1 a BaseTransientBottomBar. For the transient bar, the start callback fades its content
 * views out over the bar's duration and the end callback calls the bar's c. Other kinds fall back
 * to the adapter's empty end callback.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarFadeListener extends AnimatorListenerAdapter {
  public final int kind;
  public final Object target;

  @Override
  public void onAnimationEnd(Animator animator) {
    switch (kind) {
      case 1:
        ((BaseTransientBottomBar) target).c();
        break;
      default:
        super.onAnimationEnd(animator);
        break;
    }
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    switch (kind) {
      case 0:
        {
          ((BottomAppBar) target).getClass();
          throw null;
        }
      default:
        {
          BaseTransientBottomBar bar = (BaseTransientBottomBar) target;
          SnackbarContentLayout contentLayout = bar.j_3;
          // Alpha is reset to fully opaque first, so the fade always runs from 1 to 0 even if an
          // earlier run left the view partly faded.
          contentLayout.c.setAlpha(1.0f);
          // Both views share this duration, the layout's interpolator y and a zero start delay, so
          // they fade in step.
          long animationDuration = bar.b;
          contentLayout
              .c
              .animate()
              .alpha(0.0f)
              .setDuration(animationDuration)
              .setInterpolator(contentLayout.y)
              .setStartDelay(0)
              .start();
          // 0 is View.VISIBLE, so a hidden or gone view x is left as it is rather than animated.
          if (contentLayout.x.getVisibility() == 0) {
            contentLayout.x.setAlpha(1.0f);
            contentLayout
                .x
                .animate()
                .alpha(0.0f)
                .setDuration(animationDuration)
                .setInterpolator(contentLayout.y)
                .setStartDelay(0)
                .start();
          }
          break;
        }
    }
  }

  public SnackbarFadeListener(BottomAppBar bar) {
    super();
    kind = 0;
    target = bar;
  }

  public SnackbarFadeListener(BaseTransientBottomBar bar, int unused) {
    super();
    kind = 1;
    target = bar;
  }
}
