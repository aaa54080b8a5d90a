/*
 * Calls the bar's G with the stored menu view, mode and animate flag once the animation finishes,
 * passing false as the last argument, unless the animation was cancelled.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuAnimationListener extends AnimatorListenerAdapter {
  public final BottomAppBar bottomAppBar;
  public final boolean animate;
  public final int mode;
  public final ActionMenuView menuView;
  public boolean cancelled;

  public MenuAnimationListener(BottomAppBar bar, ActionMenuView view, int mode, boolean animate) {
    super();
    bottomAppBar = bar;
    menuView = view;
    this.mode = mode;
    this.animate = animate;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    cancelled = true;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    // Animator calls onAnimationEnd after onAnimationCancel, so this flag is what keeps a
    // cancelled run from reaching G.
    if (cancelled) return;
    bottomAppBar.G(menuView, mode, animate, false);
  }
}
