package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.location.PrayerTimesManager;
import app.syderio.ui.SyderioFragment;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Prayer;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fendevik.support.reminders.RemindersHandler;
import com.fendevik.support.reminders.RemindersInitializeJob;
import com.fendevik.support.reminders.Task;
import com.fendevik.support.reminders.receivers.BootReceiver;
import com.fendevik.support.reminders.receivers.DailyTaskReceiver;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.ui.views.activities.TorvavanActivity;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import prefs.PreferenceKeys;

/** The Application, the reminder engine and the prayer alarms, as the app joins them. */
@RunWith(PhoneClock.class)
public class CoreTest {
  private TorvavanApplication app;
  private NotificationManager notifications;
  private AlarmManager alarms;

  @Before
  public void startApp() throws Exception {
    // WorkManager is a process singleton, but Robolectric makes a new Application for each test: drop the one
    // bound to an earlier test's Application, whose workers would schedule into that Application's AlarmManager
    for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
      Field field = WorkManagerImpl.class.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, null);
    }
    app = (TorvavanApplication) RuntimeEnvironment.getApplication();
    notifications = app.getSystemService(NotificationManager.class);
    alarms = app.getSystemService(AlarmManager.class);
    waitFor(() -> task("DaySyderio") != null);
  }

  /** The engine's work runs on Dispatchers.IO and hands over to the main looper. */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  private static Task task(String name) {
    List<Task> tasks = RemindersHandler.INSTANCE.getTasks();
    if (tasks == null) return null;
    for (Task t : new ArrayList<>(tasks)) if (t.getName().equals(name)) return t;
    return null;
  }

  @Test
  public void applicationStartsTheReminderEngine() {
    assertSame(app, RemindersHandler.INSTANCE.getTaskStore());
    assertTrue(Fresco.hasBeenInitialized());
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
  }

  /**
   * The start of the coming minute: no other task can fall between now and then, so the engine (which sets
   * the alarm of the nearest task only) sets this one. Close to a minute's end it waits for the next minute.
   */
  static Calendar nextMinute() throws InterruptedException {
    Calendar soon = Calendar.getInstance();
    if (soon.get(Calendar.SECOND) >= 55) {
      Thread.sleep(60_000 - soon.get(Calendar.SECOND) * 1000L - soon.get(Calendar.MILLISECOND));
      soon = Calendar.getInstance();
    }
    soon.add(Calendar.MINUTE, 1);
    return soon;
  }

  /** The alarm the engine set for the task at h:m (it sets only the nearest tasks' alarms, ties together), or null. */
  private ShadowAlarmManager.ScheduledAlarm alarmAt(String task, int hour, int minute) {
    for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
      Calendar at = Calendar.getInstance();
      at.setTimeInMillis(a.getTriggerAtMs());
      if (at.get(Calendar.HOUR_OF_DAY) == hour && at.get(Calendar.MINUTE) == minute
          && task.equals(shadowOf(a.operation).getSavedIntent().getStringExtra("taskName"))) return a;
    }
    return null;
  }

  @Test
  public void aReminderSetThroughTheApplicationIsScheduledFiresOnItsChannelAndOpensItsTab() throws Exception {
    Calendar soon = nextMinute();
    int hour = soon.get(Calendar.HOUR_OF_DAY), minute = soon.get(Calendar.MINUTE);
    app.setDaySyderioAlarm(hour, minute);
    waitFor(() -> alarmAt("DaySyderio", hour, minute) != null);

    alarmAt("DaySyderio", hour, minute).operation.send();
    waitFor(() -> shadowOf(notifications).getNotification(911) != null);
    Notification posted = shadowOf(notifications).getNotification(911);
    assertEquals("K_Syderio#" + R.raw.alert_reminder, posted.getChannelId());
    assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
    assertEquals(app.getString(R.string.notification_title), posted.extras.getString(Notification.EXTRA_TITLE));
    // tapped, it opens the main screen on the adhkar tab
    TorvavanActivity main = Robolectric.buildActivity(TorvavanActivity.class, shadowOf(posted.contentIntent).getSavedIntent()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.torvavan_main_main_container) instanceof SyderioFragment);
  }

  @Test
  public void taskListIsReadBackUnderTheKeyItIsSavedUnder() throws Exception {
    Task custom = new Task("Custom", 99);
    custom.setHour(6);
    List<Task> tasks = new ArrayList<>(RemindersHandler.INSTANCE.getTasks());
    tasks.add(custom);
    RemindersHandler.INSTANCE.setTasks(tasks);
    RemindersHandler.INSTANCE.syncListOfTasks(app, null);
    waitFor(() -> RemindersHandler.INSTANCE.getPreferences(app).getString(PreferenceKeys.TASKS, "").contains("Custom"));

    RemindersHandler.INSTANCE.setTasks(null);
    new RemindersInitializeJob(app, null).run();

    assertEquals(6, task("Custom").getHour());
  }

  @Test
  public void bootReloadsTheTasksAndRestartsThePeriodicRescheduling() throws Exception {
    for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) alarms.cancel(a.operation);
    RemindersHandler.INSTANCE.setTasks(null);
    new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

    waitFor(() -> task("DaySyderio") != null);
    waitFor(() -> {
      try {
        return !WorkManager.getInstance(app).getWorkInfosForUniqueWork("periodicTask").get().isEmpty();
      } catch (Exception e) {
        return false;
      }
    });
    waitFor(() -> !shadowOf(alarms).getScheduledAlarms().isEmpty());
  }

  @Test
  public void prayerAlarmsOfACalculatedLocationFollowItsOwnTimes() throws Exception {
    // Cairo (not Kuwait): the times come from the Adhan calculation, not from the Kuwait database
    SyderioUtils.getPreferences(app).edit().putString("SAVE_LOCATION_LATTITUDE", "30.0444")
        .putString("SAVE_LOCATION_LONGITUDE", "31.2357").putString("COUNTRY_CODE_KEY", "EG").commit();
    assertFalse(PrayerTimesManager.getInstance().isKuwaitCalculation());
    app.onLocationChanged();

    // automatic mode without a stored method: Muslim World League; today's times, or tomorrow's after Isha
    SimpleDateFormat hhmm = new SimpleDateFormat("H:m", Locale.ENGLISH);
    Calendar day = Calendar.getInstance();
    List<String> expected = new ArrayList<>();
    for (int i = 0; i < 2; i++, day.add(Calendar.DATE, 1)) {
      expected.add(hhmm.format(new PrayerTimes(new Coordinates(30.0444, 31.2357), DateComponents.from(day.getTime()),
          new CalculationParameters(18.0, 17.0)).maghrib));
    }
    waitFor(() -> task("Maghrib") != null
        && expected.contains(task("Maghrib").getHour() + ":" + task("Maghrib").getMinute()));
  }

  @Test
  public void deliveringTheMaghribAlarmPostsItsTextOnItsAdhanChannel() throws Exception {
    SyderioUtils.getPreferences(app).edit().putString("MAGHRIB_ADHAN_SOUND_KEY", "athan_haram.mp3").commit();
    waitFor(() -> task("Maghrib") != null);
    new DailyTaskReceiver().onReceive(app, new Intent(app, DailyTaskReceiver.class).putExtra("taskName", "Maghrib"));

    waitFor(() -> shadowOf(notifications).getNotification(999) != null);
    Notification posted = shadowOf(notifications).getNotification(999);
    String title = posted.extras.getString(Notification.EXTRA_TITLE);
    assertTrue(title, title.contains(app.getString(R.string.prayer_maghrib)) && title.endsWith(task("Maghrib").getTitle()));
    assertEquals("K_PSF2#" + R.raw.athan_haram, posted.getChannelId());
    assertTrue(notifications.getNotificationChannel(posted.getChannelId()).getSound().toString()
        .endsWith("/" + R.raw.athan_haram));
  }

  /**
   * After Isha the engine sets tomorrow's Fajr at today's minute; on a day when Fajr comes a minute later, that
   * alarm comes a minute early and the tasks then take the new day's times: Fajr is not set again at its new minute.
   */
  @Test
  public void aPrayerWhoseMinuteMovedSinceYesterdayIsNotSetAgainOnceDelivered() throws Exception {
    SyderioUtils.getPreferences(app).edit().putString("SAVE_LOCATION_LATTITUDE", "30.0444")
        .putString("SAVE_LOCATION_LONGITUDE", "31.2357").putString("COUNTRY_CODE_KEY", "EG").commit();
    app.onLocationChanged();
    PrayerTimesManager times = PrayerTimesManager.getInstance();
    Calendar day = Calendar.getInstance(), next = Calendar.getInstance();
    int minute;
    do {
      day.setTime(next.getTime());
      next.add(Calendar.DATE, 1);
      minute = times.getPrayerHour(Prayer.FAJR, day.getTime()) * 60 + times.getPrayerMinute(Prayer.FAJR, day.getTime());
    } while (times.getPrayerHour(Prayer.FAJR, next.getTime()) * 60 + times.getPrayerMinute(Prayer.FAJR, next.getTime()) <= minute);
    // the Fajr alarm set at the day's minute is delivered on the next day, a moment after it
    next.set(Calendar.HOUR_OF_DAY, minute / 60);
    next.set(Calendar.MINUTE, minute % 60);
    next.set(Calendar.SECOND, 0);
    next.set(Calendar.MILLISECOND, 500);
    SystemClock.setCurrentTimeMillis(next.getTimeInMillis());
    new DailyTaskReceiver().onReceive(app, new Intent(app, DailyTaskReceiver.class).putExtra("taskName", "Fajr"));
    waitFor(() -> shadowOf(notifications).getNotification(999) != null);

    for (int i = 0; i < 100; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
      assertNotEquals("Fajr", shadowOf(a.operation).getSavedIntent().getStringExtra("taskName"));
    }
  }

  @Test
  public void silentAdhanPostsWithoutSoundAndOffPostsNothing() {
    SyderioUtils.getPreferences(app).edit().putString("ISHA_ADHAN_SOUND_KEY", "SILENT")
        .putString("FAJR_ADHAN_SOUND_KEY", "OFF").commit();
    app.onTaskTriggered(new Task("Fajr", 20));
    assertNull(shadowOf(notifications).getNotification(999));

    app.onTaskTriggered(new Task("Isha", 25));
    Notification posted = shadowOf(notifications).getNotification(999);
    assertEquals("K_PSilent", posted.getChannelId());
    assertNull(notifications.getNotificationChannel("K_PSilent").getSound());
  }
}
