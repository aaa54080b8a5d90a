package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.syderio.adapters.SettingsMenuAdapter;
import app.syderio.ui.AlarmsFragment;
import app.syderio.ui.SyderioFragment;
import app.syderio.ui.WirdFinishedFragment;
import com.torvavan.android.services.utils.AlarmPrefs;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.ui.views.activities.SyderioDetailActivity;
import com.torvavan.android.ui.views.activities.TorvavanActivity;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

/** Adhkar: category grid -> pages with a tap counter -> finished page; adhkar/surah reminders. */
@RunWith(AppTestRunner.class)
public class AdhkarScreensTest {
  /** Offline: the server's popup (stubs/server/data/config.xml) would open over the screens under test. */
  @Before
  public void offline() {
    AppTestRunner.offline();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  private static TorvavanActivity mainScreenAt(int tab) {
    TorvavanActivity main = Robolectric.buildActivity(TorvavanActivity.class).setup().get();
    idle();
    main.binding.bottomNavigation.setSelectedItemId(tab);
    idle();
    return main;
  }

  private static <T> T shown(TorvavanActivity a) {
    @SuppressWarnings("unchecked")
    T f = (T) a.getSupportFragmentManager().findFragmentById(R.id.torvavan_main_main_container);
    return f;
  }

  private static void tapPage(SyderioDetailActivity d) {
    Fragment page = d.getSupportFragmentManager().findFragmentByTag("f" + d.currentPosition);
    View v = page.getView();
    long t = SystemClock.uptimeMillis();
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0));
    idle();
  }

  @Test
  public void aCategoryCountsThroughItsItemsToTheFinishedPage() {
    TorvavanActivity main = mainScreenAt(R.id.action_syderio);
    SyderioFragment grid = shown(main);
    grid.binding.cardC.performClick();  // before sleep: an item said once, then one said three times
    Intent started = shadowOf(main).getNextStartedActivity();
    assertEquals(SyderioDetailActivity.class.getName(), started.getComponent().getClassName());

    SyderioDetailActivity d = Robolectric.buildActivity(SyderioDetailActivity.class, started).setup().get();
    idle();
    assertEquals(2, d.itemCount);
    assertEquals(0, d.currentPosition);
    assertEquals("2/1", d.binding.titleText.getText().toString());
    assertEquals(d.getString(R.string.syderio_once), d.binding.subtitleText.getText().toString());

    tapPage(d);  // a tap on the page, not a drag: the single repetition is done, on to the next item
    assertEquals(1, d.currentPosition);
    assertEquals(3, d.pageCount);
    assertEquals("2/2", d.binding.titleText.getText().toString());

    d.binding.actionButton.performClick();
    d.binding.actionButton.performClick();
    assertEquals("2", d.binding.captionText.getText().toString());
    assertEquals(1, d.currentPosition);

    tapPage(d);  // the third of three
    assertEquals(2, d.currentPosition);
    Fragment finished = d.getSupportFragmentManager().findFragmentByTag("f2");
    assertTrue(finished instanceof WirdFinishedFragment);
    assertEquals(d.getString(R.string.syderio_finished),
        ((WirdFinishedFragment) finished).binding.textView.getText().toString());
    assertFalse(d.binding.actionButton.isEnabled());
  }

  @Test
  public void switchingTheBaqarahReminderOnSchedulesItAndItFiresANotification() throws Exception {
    TorvavanActivity main = mainScreenAt(R.id.action_settings);
    AlarmsFragment alarms = shown(main);
    // its time was set to the coming minute: the engine sets the alarm of the nearest task only
    Calendar soon = CoreTest.nextMinute();
    SyderioUtils.getPreferences(main).edit().putInt("alarmBaqarahHour", soon.get(Calendar.HOUR_OF_DAY))
        .putInt("alarmBaqarahMinute", soon.get(Calendar.MINUTE)).commit();
    // row 0 is the reminders header, row 1 the Baqarah switch, row 2 its time
    SettingsMenuAdapter.SwitchViewHolder row =
        (SettingsMenuAdapter.SwitchViewHolder) alarms.recyclerView.findViewHolderForAdapterPosition(1);
    assertNotNull(row);
    assertFalse(row.switchView.isChecked());
    row.switchView.setPressed(true);  // a user's tap, not a bind
    row.switchView.setChecked(true);
    idle();

    assertTrue(SyderioUtils.getPreferences(main).getBoolean("alarmBaqarahSet", false));
    int hour = AlarmPrefs.getBaqarahHour(main);
    int minute = AlarmPrefs.getBaqarahMinute(main);
    // the engine schedules through the application's AlarmManager (an activity holds its own instance)
    AlarmManager am = (AlarmManager) main.getApplication().getSystemService(Context.ALARM_SERVICE);
    ShadowAlarmManager.ScheduledAlarm baqarah = null;
    // the reminder engine writes and schedules its tasks on a background dispatcher
    for (int i = 0; i < 50 && baqarah == null; i++) {
      try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
      idle();
      for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(a.getTriggerAtMs());
        // another task may fall in the same minute (the engine sets ties together)
        if (at.get(Calendar.HOUR_OF_DAY) == hour && at.get(Calendar.MINUTE) == minute
            && "Al_Baqarah".equals(shadowOf(a.operation).getSavedIntent().getStringExtra("taskName"))) {
          baqarah = a;
        }
      }
    }
    assertNotNull("an alarm at the Baqarah time", baqarah);

    NotificationManager nm = (NotificationManager) main.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    int before = shadowOf(nm).getAllNotifications().size();
    try {
      baqarah.operation.send();
    } catch (android.app.PendingIntent.CanceledException e) {
      throw new AssertionError(e);
    }
    // the receiver reloads the tasks on a background dispatcher, then posts on the main thread
    for (int i = 0; i < 50 && shadowOf(nm).getAllNotifications().size() == before; i++) {
      try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
      idle();
    }
    assertTrue("a notification", shadowOf(nm).getAllNotifications().size() > before);
  }
}
