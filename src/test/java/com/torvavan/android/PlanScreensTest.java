/*
 * Drives the reading-plan screens through Robolectric with the plan written straight into the
 * app's preferences. Each test either runs the setup screen or calls storePlan, then builds
 * TorvavanActivity and reads the fragment in its main container through shown. After each click
 * the tests call idle so posted work and short delays on the paused main looper run before the
 * asserts. The reminder test also waits in real time, because scheduling and the notification
 * happen off the main thread.
 */
package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.syderio.ui.AlarmListFragment;
import app.syderio.ui.WirdFragment;
import app.syderio.ui.WirdListFragment;

import com.garvalix.labs.androidquran.ui.activities.QuranPagerActivity;
import com.torvavan.android.models.AlarmListItem;
import com.torvavan.android.services.utils.AlarmPrefs;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.utils.TorvavanPlan;
import com.torvavan.android.ui.views.activities.TorvavanActivity;
import com.torvavan.android.ui.views.activities.TorvavanSetupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** Reading plan: setup, dashboard and advancing, portion list, reading reminders. */
@RunWith(AppTestRunner.class)
public class PlanScreensTest {
  /** Offline: the server's popup (stubs/server/data/config.xml) would open over the screens under test. */
  @Before
  public void offline() {
    // Runs before every test so no test depends on a live server.
    AppTestRunner.offline();
  }


  /**
   * All plan keys are read and written through this store, so storePlan and the asserts touch the
   * same preferences the screens read.
   */
  private static SharedPreferences prefs() {
    return SyderioUtils.getPreferences(RuntimeEnvironment.getApplication());
  }

  /** A 30-day plan from the first juz, started daysAgo days ago, at portion current. */
  private static void storePlan(int daysAgo, int current) {
    // The day count is multiplied by a long, so the product is computed in long arithmetic and
    // cannot overflow int. For example, daysAgo 3 puts the start 259200000 ms before now. commit
    // is used instead of apply so the values are on disk before the activity reads them.
    // torvavanFinished is reset each time, so a plan finished earlier in the same test counts as
    // fresh.
    prefs().edit().putBoolean("torvavanSet", true).putBoolean("torvavanSetWird", false).putInt("torvavanBegin", 0)
        .putInt("torvavanLength", 30).putLong("torvavanSetDate", System.currentTimeMillis() - daysAgo * 86400000L)
        .putInt("currentWird", current).putBoolean("torvavanFinished", false).commit();
  }

  private static void idle() {
    // Advances the paused main looper's clock by two seconds and runs every task that falls due,
    // including delayed posts, not only those queued for now.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  /**
   * setup() takes the activity through create, start and resume. The idle that follows lets the
   * first fragment transaction and its posted work finish before the fragment is looked up.
   */
  private static TorvavanActivity mainScreen() {
    ActivityController<TorvavanActivity> c = Robolectric.buildActivity(TorvavanActivity.class).setup();
    idle();
    return c.get();
  }

  /**
   * The cast is unchecked, so a fragment of another type fails with ClassCastException at the
   * caller's assignment, not here. The method returns null when the container is empty.
   */
  private static <T> T shown(TorvavanActivity a) {
    @SuppressWarnings("unchecked")
    T f = (T) a.getSupportFragmentManager().findFragmentById(R.id.torvavan_main_main_container);
    return f;
  }

  @Test
  public void setupSavesAPlanOfThirtyPortionsFromTheChosenJuz() {
    // Fixes the app language before the activity is built, because the setup screen reads it when
    // it inflates.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("saveLocaleLanguage", "en").commit();
    ActivityController<TorvavanSetupActivity> c = Robolectric.buildActivity(TorvavanSetupActivity.class).setup();
    TorvavanSetupActivity setup = c.get();
    // in English too, the button that adds a portion shows the plus
    assertEquals(R.drawable.setup_plus_button_background, shadowOf(setup.binding.rightButton.getBackground()).getCreatedFromResId());
    // Index 1 of the spinner is the second juz. The first click moves to the confirm panel and the
    // second click saves, so the same button must be clicked twice in this order.
    setup.binding.spinner.setSelection(1);  // start at juz 2
    setup.binding.submitButton.performClick();  // to the confirm panel
    assertEquals(View.VISIBLE, setup.binding.inputLayout.getVisibility());
    setup.binding.submitButton.performClick();  // save

    assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
    TorvavanPlan plan = AlarmPrefs.getTorvavanPlan(setup);
    assertNotNull(plan);
    // 29 matches one portion a day for juz 2 through juz 30. The two start values and currentWird
    // 0 are what the saved plan must hold right after setup.
    assertEquals(29, plan.wirdCount);  // one juz a day from juz 2
    assertEquals(9, plan.wirdStarts[0]);
    assertEquals(17, plan.wirdStarts[1]);
    assertEquals(0, plan.currentWird);
  }

  @Test
  public void onFirstUseThePlanTabOpensTheSetupAndThenShowsTheSavedPlan() {
    ActivityController<TorvavanActivity> c = Robolectric.buildActivity(TorvavanActivity.class).setup();
    // With no plan stored, creating the main screen starts the setup for a result under request
    // code 100 and does not show a plan.
    ShadowActivity.IntentForResult opened = shadowOf(c.get()).getNextStartedActivityForResult();
    assertEquals(TorvavanSetupActivity.class.getName(), opened.intent.getComponent().getClassName());
    assertEquals(100, opened.requestCode);
    // Stopping the main screen while the setup runs mirrors real navigation. The result is then
    // delivered before restart and resume, so the screen sees the new plan when it returns.
    c.pause().stop();

    TorvavanSetupActivity setup = Robolectric.buildActivity(TorvavanSetupActivity.class, opened.intent).setup().get();
    setup.binding.submitButton.performClick();
    // With the spinner left at its default, the two clicks save a plan that starts at juz 1.
    setup.binding.submitButton.performClick();  // one juz a day from juz 1
    shadowOf(c.get()).receiveResult(opened.intent, Activity.RESULT_OK, null);
    c.restart().resume();
    idle();

    WirdFragment f = shown(c.get());
    String[] suras = f.requireContext().getResources().getStringArray(R.array.sura_names);
    assertEquals(f.getString(R.string.wird_start_ayah, suras[0], "1"), f.b.wirdCard.startAyahText.getText().toString());
    assertEquals(f.getString(R.string.wird_page, "21"), f.b.wirdCard.endPageText.getText().toString());
  }

  @Test
  public void dashboardShowsTodaysPortionAndHowFarBehindTheReaderIs() {
    // The plan started three days ago but is still at portion 0, so the reader is three portions
    // behind. The subtitle must show the plural text for 3.
    storePlan(3, 0);
    WirdFragment f = shown(mainScreen());

    Context ctx = f.requireContext();
    String[] suras = ctx.getResources().getStringArray(R.array.sura_names);
    assertEquals(ctx.getString(R.string.wird_start_ayah, suras[0], "1"), f.b.wirdCard.startAyahText.getText().toString());
    assertEquals(ctx.getString(R.string.wird_page, "21"), f.b.wirdCard.endPageText.getText().toString());
    String three = ctx.getResources().getQuantityString(R.plurals.wird_portions, 3, "3");
    assertEquals(View.VISIBLE, f.b.subtitleText.getVisibility());
    // trim drops any spacing the plural resource adds, so only the count and word have to appear
    // inside the subtitle.
    assertTrue(f.b.subtitleText.getText().toString().contains(three.trim()));
  }

  @Test
  public void markingThePortionReadMovesToTheNextAndTheLastOneFinishesThePlan() {
    storePlan(0, 0);
    TorvavanActivity main = mainScreen();
    WirdFragment f = shown(main);
    // Clicking the header marks today's portion read. Both the stored index and the fragment's
    // in-memory plan must move to 1.
    f.b.headerCard.performClick();
    idle();
    assertEquals(1, prefs().getInt("currentWird", -1));
    assertEquals(1, f.wird.currentWird);

    // Index 29 is the last of 30 portions. onResume makes the fragment reload the rewritten
    // preferences before the header is clicked again.
    storePlan(0, 29);
    f.onResume();
    f.b.headerCard.performClick();
    idle();
    assertTrue(prefs().getBoolean("torvavanFinished", false));
    // Finishing raises torvavanFinishedCount from its default 0 to 1. It also shows the finished
    // card and disables the footer card.
    assertEquals(1, prefs().getInt("torvavanFinishedCount", 0));
    assertTrue(f.b.wirdCard.showingFinished);
    assertFalse(f.b.footerCard.isEnabled());

    storePlan(0, 0);  // a new plan from the setup: its portion card can be marked read again
    // storePlan clears torvavanFinished, and onResume has to re-enable both cards from the
    // reloaded plan.
    f.onResume();
    assertTrue(f.b.footerCard.isEnabled());
    assertTrue(f.b.headerCard.isEnabled());
  }

  @Test
  public void theUpcomingListOpensAPortionInTheReader() {
    storePlan(0, 0);
    TorvavanActivity main = mainScreen();
    WirdFragment f = shown(main);
    // The toolbar action swaps the plan fragment for the upcoming list in the same container, so
    // shown now returns the list.
    f.b.toolbar.getMenu().performIdentifierAction(R.id.action_next_wirds, 0);
    idle();
    WirdListFragment list = shown(main);
    RecyclerView rows = list.requireView().findViewById(R.id.listView);
    // A RecyclerView with no layout pass creates no view holders, and
    // findViewHolderForAdapterPosition would return null. The 1000 by 2000 pixel box is large
    // enough to bind row 0.
    rows.measure(0, 0);
    rows.layout(0, 0, 1000, 2000);
    assertEquals(29, rows.getAdapter().getItemCount());
    rows.findViewHolderForAdapterPosition(0).itemView.performClick();

    Intent reader = shadowOf(main).getNextStartedActivity();
    assertEquals(QuranPagerActivity.class.getName(), reader.getComponent().getClassName());
    // Row 0 must open the reader at page 22 and limit paging to pages 22 through 41.
    assertEquals(22, reader.getIntExtra("page", -1));  // juz 2
    assertEquals(22, reader.getIntExtra("minPage", -1));
    assertEquals(41, reader.getIntExtra("maxPage", -1));  // 2:252, before juz 3
  }

  @Test
  public void aReminderTimeSetInTheListIsStoredScheduledAndFiresWithTodaysPortion() throws Exception {
    storePlan(0, 0);
    TorvavanActivity main = mainScreen();
    WirdFragment f = shown(main);
    f.b.toolbar.getMenu().performIdentifierAction(R.id.action_wird_alarms, 0);
    idle();
    AlarmListFragment alarms = shown(main);
    // The reminder list always holds five entries in this plan.
    assertEquals(5, alarms.alarms.size());

    Calendar soon = CoreTest.nextMinute();  // the engine sets the alarm of the nearest task only
    int hour = soon.get(Calendar.HOUR_OF_DAY), minute = soon.get(Calendar.MINUTE);
    // Calls the time picker's callback directly for row 0. The picker view is unused by the
    // assertions, so it is passed as null.
    alarms.new AlarmTimeSetListener(0).onTimeSet(null, hour, minute);
    idle();

    List<AlarmListItem> stored = AlarmPrefs.getAlarmList(main);
    assertEquals(hour, stored.get(0).getAlarmHour());
    assertEquals(minute, stored.get(0).getAlarmMinute());
    // Only row 0 was set, so row 1 must stay disabled.
    assertFalse(stored.get(1).isAlarmEnabled());
    // the engine schedules through the application's AlarmManager (an activity holds its own instance)
    AlarmManager am = (AlarmManager) main.getApplication().getSystemService(Context.ALARM_SERVICE);
    ShadowAlarmManager.ScheduledAlarm reminder = null;
    // the reminder engine writes and schedules its tasks on a background dispatcher
    for (int i = 0; i < 50 && reminder == null; i++) {
      Thread.sleep(100);
      idle();
      for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(a.getTriggerAtMs());
        // another task may fall in the same minute (the engine sets ties together)
        if (at.get(Calendar.HOUR_OF_DAY) == hour && at.get(Calendar.MINUTE) == minute && ("DailyTorvavan"
            + stored.get(0).getAlarmId()).equals(shadowOf(a.operation).getSavedIntent().getStringExtra("taskName"))) reminder = a;
      }
    }
    assertNotNull("an alarm at the set time", reminder);

    // Sending the stored PendingIntent stands in for the system firing the alarm.
    reminder.operation.send();
    NotificationManager nm = (NotificationManager) main.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    // Notification 901 is also produced off the main thread, so the test polls for it with the
    // same five-second limit.
    for (int i = 0; i < 50 && shadowOf(nm).getNotification(901) == null; i++) {
      Thread.sleep(100);
      idle();
    }
    String[] suras = main.getResources().getStringArray(R.array.sura_names);
    assertEquals(main.getString(R.string.notification_text, suras[0], "1", suras[1], "141"),  // juz 1: 1:1 to 2:141
        shadowOf(nm).getNotification(901).extras.getString(Notification.EXTRA_TEXT));
  }
}
