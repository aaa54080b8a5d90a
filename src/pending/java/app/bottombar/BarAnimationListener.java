/*
 * Animator listener shared by two bar types, with kind fixed by the constructor: 0 for a
 * BottomAppBar and 1 for a BaseTransientBottomBar, and target cast back to that type in each
 * callback.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class BarAnimationListener extends AnimatorListenerAdapter {
  public final int kind;
  public final Object target;

  private void onAnimationIgnored(Animator animation) {}

  @Override
  public final void onAnimationEnd(Animator animation) {
    // At the end, kind 0 clears the bar's v0 field and any other kind calls c on the transient
    // bar.
    switch (kind) {
      case 0:
        ((BottomAppBar) target).v0 = null;
        break;
      default:
        ((BaseTransientBottomBar) target).c();
        break;
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    // Neither branch acts at start, since AnimatorListenerAdapter's own onAnimationStart is empty.
    switch (kind) {
      case 0:
        break;
      default:
        super.onAnimationStart(animation);
        break;
    }
  }

  public BarAnimationListener(BottomAppBar bar) {
    super();
    kind = 0;
    target = bar;
  }

  /**
   * The int argument is never read; it only gives this constructor a distinct signature.
   */
  public BarAnimationListener(BaseTransientBottomBar bar, int unused) {
    super();
    kind = 1;
    target = bar;
  }
}
