/*
 * Drives the app's start-up screen by screen under Robolectric. A splash activity is built, the
 * main looper is advanced by the splash delay, and each next screen is built from the intent the
 * one before it started. The first test picks English on onboarding and checks the saved language
 * and the navigation label. It also checks that a second start skips onboarding because the saved
 * choice stays in place. The second test switches to Arabic through the language sheet and expects
 * a restart at the splash, then a relabelled main screen.
 */
package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.syderio.ui.LanguageSheet;
import com.torvavan.android.ui.views.activities.TorvavanActivity;
import com.torvavan.android.ui.views.activities.TorvavanOnBoardActivity;
import com.torvavan.android.ui.views.activities.TorvavanSplashActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class StartTest {
  /** Offline: the server's popup (stubs/server/data/config.xml) would open over the screens under test. */
  @Before
  public void offline() {
    AppTestRunner.offline();
  }


  /** Starts the activity that the given one asked for, as Android would. */
  private static Activity follow(Activity from) {
    Intent next = shadowOf(from).getNextStartedActivity();
    assertTrue("a screen was started from " + from.getClass().getSimpleName(), next != null);
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
      // setup() runs create, start and resume, so the views exist before the caller clicks or
      // reads them; passing next keeps any extras the previous screen put in.
      return Robolectric.buildActivity(cls, next).setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  private static Activity splashThenNext() {
    Activity splash = Robolectric.buildActivity(TorvavanSplashActivity.class).setup().get();
    // Advances the paused main looper by exactly the splash delay so the splash's delayed hand-off
    // runs; with less time no intent is recorded and follow fails its assertion.
    shadowOf(Looper.getMainLooper()).idleFor(TorvavanSplashActivity.SPLASH_MILLIS, TimeUnit.MILLISECONDS);
    return follow(splash);
  }

  @Test
  public void firstRunGoesThroughOnboardingToTheMainScreenInTheChosenLanguage() {
    Activity onboarding = splashThenNext();
    assertEquals(TorvavanOnBoardActivity.class, onboarding.getClass());
    onboarding.findViewById(R.id.on_boarding_second_button).performClick(); // English
    Activity main = follow(onboarding);
    assertEquals(TorvavanActivity.class, main.getClass());
    assertEquals("en", app.ui.LocaleUtils.getSavedLanguage(main));
    // Runs posted work so the navigation bar is bound before its label is read.
    shadowOf(Looper.getMainLooper()).idle();
    TextView label = main.findViewById(R.id.navigation_bar_item_large_label_view);
    assertEquals("Wird", label.getText().toString());

    // a later start skips the onboarding
    assertEquals(TorvavanActivity.class, splashThenNext().getClass());
  }

  @Test
  public void switchingLanguageRestartsAtTheSplashAndTheScreensFollowIt() {
    Activity onboarding = splashThenNext();
    onboarding.findViewById(R.id.on_boarding_second_button).performClick(); // English
    TorvavanActivity main = (TorvavanActivity) follow(onboarding);

    LanguageSheet sheet = new LanguageSheet();
    sheet.show(main.getSupportFragmentManager(), "LanguageSheet");
    // Lets the sheet's fragment transaction run so its view, and with it binding, exists before
    // the click.
    shadowOf(Looper.getMainLooper()).idle();
    sheet.binding.titleText.performClick(); // Arabic
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("ar", app.ui.LocaleUtils.getSavedLanguage(main));
    // The language change is expected to have started the splash, which follow asserts.
    Activity splash = follow(main);
    assertEquals(TorvavanSplashActivity.class, splash.getClass());
    shadowOf(Looper.getMainLooper()).idleFor(TorvavanSplashActivity.SPLASH_MILLIS, TimeUnit.MILLISECONDS);
    Activity again = follow(splash);
    assertEquals(TorvavanActivity.class, again.getClass());
    shadowOf(Looper.getMainLooper()).idle();
    TextView label = again.findViewById(R.id.navigation_bar_item_large_label_view);
    assertEquals("الورد", label.getText().toString());
  }
}
