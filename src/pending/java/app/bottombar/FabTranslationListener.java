/*
 * FloatingActionButton.a_2 subclass bound to one bar and position: its a sets the button's
 * translationX to what the bar's D returns for that stored position, then calls j on the button
 * with true and a callback whose b does nothing.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationListener extends FloatingActionButton.a_2 {
  public final BottomAppBar bottomAppBar;
  public final int position;

  public FabTranslationListener(BottomAppBar bar, int position) {
    super();
    bottomAppBar = bar;
    this.position = position;
  }

  @Override
  public final void a(FloatingActionButton fab) {
    fab.setTranslationX(bottomAppBar.D(position));
    fab.j(
        new FloatingActionButton.a_2() {
          @Override
          public final void b() {
            // No further action is needed here.
          }
        },
        true);
  }
}
