/*
 * Runs the prayer screens against a saved Cairo location with the phone clock pinned to noon
 * tomorrow, under the PhoneClock runner. Tab tests host PrayerMainFragment in a bare
 * AppCompatActivity and read the resumed day page from its child fragments. Settings tests build
 * each settings activity from an intent and read the first row's time text. Expected times come
 * from the same PrayerTimesManager singleton the screens use, so both sides share its calculation
 * and stored settings. Asynchronous loads are awaited by polling with short sleeps and main-looper
 * idles.
 */
package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.location.PrayerTimesManager;
import app.qibla.PrayerDayFragment;
import app.qibla.PrayerMainFragment;
import app.settings.CorrectionValueListener;
import app.ui.settings.PrayerListAdapter;
import com.batoulapps.adhan.Prayer;
import com.torvavan.android.prayer.models.PrayerItem;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsAdhanActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsCalculationActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsActivity;
import com.torvavan.android.services.utils.SyderioUtils;
import handlers.CalculationMethodListener;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Prayer screens: the tab's day pages and countdown (through a prayer time, on the phone's one clock), day stepping, the calculation
 * settings changing the shown times, a correction and its reset, a row's bell opening its adhan screen, the adhan sound and pre-adhan reminder choice.
 */
@RunWith(PhoneClock.class)
public class PrayerScreensTest {
  /**
   * Set fresh before each test and shared by prefs and the intent builders.
   */
  private Application app;
  /**
   * The pinned clock time. Tests derive expected days and times from this value, not from the real
   * date.
   */
  private Calendar noon;

  @Before
  public void saveLocation() {
    // the phone's clock at noon tomorrow (after Isha the tab shows the next day); the test's own reads take it from here
    noon = Calendar.getInstance();
    noon.add(Calendar.DAY_OF_YEAR, 1);
    noon.set(Calendar.HOUR_OF_DAY, 12);
    noon.set(Calendar.MINUTE, 0);
    // This moves only the clock Robolectric reports through SystemClock and the time APIs the
    // runner ties to it.
    SystemClock.setCurrentTimeMillis(noon.getTimeInMillis());
    app = RuntimeEnvironment.getApplication();
    // The manager is a process-wide singleton, so its context is reset before each test to the
    // current application.
    PrayerTimesManager.getInstance().context = app;
    // Turning automatic calculation off makes the times follow the stored settings, which the
    // settings tests then change.
    prefs().edit().putString("SAVE_LOCATION_LATTITUDE", "30.0444").putString("SAVE_LOCATION_LONGITUDE", "31.2357")
        .putString("COUNTRY_CODE_KEY", "EG").putBoolean("IS_AUTOMATIC_CALCULATION_ENABLED_KEY", false).commit();
  }

  private SharedPreferences prefs() {
    return SyderioUtils.getPreferences(app);
  }

  private static void idle() {
    // Unlike the plan tests' idle, this runs only tasks already due and does not move the looper
    // clock forward.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private PrayerMainFragment showTab() {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    PrayerMainFragment tab = new PrayerMainFragment();
    // commitNow attaches the fragment synchronously. The idle that follows runs what the fragment
    // posts from its view setup, such as the pager's first pages.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    idle();
    return tab;
  }

  private static PrayerDayFragment shownPage(PrayerMainFragment tab) {
    // The pager keeps neighbouring day pages alive, and only the page on screen is resumed, so
    // that is the one picked.
    for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
      if (f instanceof PrayerDayFragment && f.isResumed()) return (PrayerDayFragment) f;
    }
    throw new AssertionError("no day page shown");
  }

  private static List<PrayerItem> rows(PrayerDayFragment page) {
    return ((PrayerListAdapter) page.binding.prayerList.getAdapter()).items;
  }

  @Test
  public void tabShowsTodaysSixTimesAndTheCountdownToTheNextPrayer() {
    PrayerMainFragment tab = showTab();
    // The expected rows are computed for the same pinned noon, so they must match the shown rows
    // time for time.
    PrayerManagerTimes expected = new PrayerManagerTimes(noon.getTime());
    List<PrayerItem> shown = rows(shownPage(tab));
    assertEquals(6, shown.size());
    for (int i = 0; i < 6; i++) {
      assertEquals(expected.items.get(i).getPrayerTime().getTime(), shown.get(i).getPrayerTime().getTime());
    }
    String label = tab.binding.timerSinceText.getText().toString();
    assertTrue(label, label.length() > 0);
    // Two digits, one separator of any kind, then two digits. This accepts the hours and minutes
    // of the countdown.
    assertTrue(tab.binding.timerText.getText().toString().matches(".*\\d\\d.\\d\\d.*"));
    assertTrue(tab.binding.hijriDateText.getText().length() > 0);
  }

  @Test
  public void theCountdownGoesOnWhenAPrayerTimeComes() {
    Calendar tomorrow = (Calendar) noon.clone();
    tomorrow.add(Calendar.DAY_OF_YEAR, 1);
    // noon is already tomorrow, so this is Asr of the following day, after Isha of the pinned day
    // when the tab shows that day.
    Date asr = PrayerTimesManager.getInstance().calculatePrayerTimes(tomorrow.getTime()).prayerTimes.asr;
    // The clock is set 3 s before Asr and then run for 10 s, which leaves about 7 s after Asr. The
    // pattern allows 6 to 8 to cover timer tick alignment.
    SystemClock.setCurrentTimeMillis(asr.getTime() - 3000);
    PrayerMainFragment tab = showTab();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    // counting up since Asr, second by second
    String shown = tab.binding.timerText.getText() + ":" + tab.binding.timerSecondsText.getText();
    assertTrue(shown, shown.matches("00:00:0[6-8]"));
  }

  @Test
  public void tabWithTheSetupLeftShowsNoCountdownDatesOrDayButtons() {
    // Marking the prayer setup as skipped must hide the countdown, both dates and both day
    // buttons.
    PrayerPreferences.setSkipPrayerSetup(app, true);
    PrayerMainFragment tab = showTab();
    for (View v : new View[] {tab.binding.timerText, tab.binding.timerSinceText, tab.binding.dateText,
        tab.binding.hijriDateText, tab.binding.previousDayButton, tab.binding.nextDayButton}) {
      assertFalse(v.isShown());
    }
  }

  @Test
  public void nextAndPreviousDayMoveTheDateAndTheTimes() {
    PrayerMainFragment tab = showTab();
    String today = tab.binding.dateText.getText().toString();
    // One step forward, then two back, ends one page before today's page. The displayed date must
    // follow each move.
    tab.binding.nextDayButton.performClick();
    idle();
    Calendar tomorrow = (Calendar) noon.clone();
    tomorrow.add(Calendar.DAY_OF_YEAR, 1);
    assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), dayOfYear(tab.displayedPrayerTimes.date));
    assertNotEquals(today, tab.binding.dateText.getText().toString());
    assertEquals(tab.todayPage + 1, tab.binding.prayerViewPager.getCurrentItem());
    tab.binding.previousDayButton.performClick();
    tab.binding.previousDayButton.performClick();
    idle();
    assertEquals(tab.todayPage - 1, tab.binding.prayerViewPager.getCurrentItem());
    Calendar yesterday = (Calendar) noon.clone();
    yesterday.add(Calendar.DAY_OF_YEAR, -1);
    assertEquals(yesterday.get(Calendar.DAY_OF_YEAR), dayOfYear(tab.displayedPrayerTimes.date));
  }

  private static int dayOfYear(Date d) {
    Calendar c = Calendar.getInstance();
    c.setTime(d);
    return c.get(Calendar.DAY_OF_YEAR);
  }

  private PrayerSettingsCalculationActivity openCalculation(String item) {
    // The title extra is a placeholder. The item extra chooses which settings list the activity
    // shows.
    Intent intent = new Intent(app, PrayerSettingsCalculationActivity.class)
        .putExtra("settingsNavTitleIntentKey", "t").putExtra("settingsItemIntentKey", item);
    ActivityController<PrayerSettingsCalculationActivity> c = Robolectric.buildActivity(PrayerSettingsCalculationActivity.class, intent);
    PrayerSettingsCalculationActivity a = c.setup().get();
    idle();
    return a;
  }

  private static String fajrShown(PrayerSettingsCalculationActivity a) {
    RecyclerView list = a.binding.prayerList;
    // The list needs a layout pass before row 0's view holder exists to read.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    TextView time = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.prayer_time);
    return time.getText().toString();
  }

  @Test
  public void anotherCalculationMethodChangesTheTimesShown() {
    PrayerSettingsCalculationActivity a = openCalculation("CALCULATION_METHOD_ID");
    String before = fajrShown(a);
    int egyptian = -1;
    for (int i = 0; i < a.getItems().size(); i++) {
      if ("EGYPTIAN_METHOD_ID".equals(((com.torvavan.android.prayer.models.CalculationMethodModel) a.getItems().get(i)).id)) egyptian = i;
    }
    // The list position found above is what the listener receives. The activity must store the new
    // method, refresh the shown times and record that something changed.
    new CalculationMethodListener(1, a).onLatitudeSelected(egyptian);
    idle();
    assertEquals("EGYPTIAN_METHOD_ID", PrayerPreferences.getCalculationMethod(app));
    assertNotEquals(before, fajrShown(a));
    assertTrue(a.getHasChanged());
  }

  @Test
  public void aCorrectionMovesThePrayerAndResetClearsIt() {
    PrayerSettingsCalculationActivity a = openCalculation("MANUAL_CORRECTION_ID");
    String before = fajrShown(a);
    // A 10-minute Fajr correction must be stored and shift the shown Fajr. The reset button must
    // clear it back to 0 and restore the exact original text.
    new CorrectionValueListener(a).saveCorrectionValue(Prayer.FAJR, 10);
    idle();
    assertEquals(10, PrayerTimesManager.getInstance().getCorrectionValue(Prayer.FAJR));
    assertNotEquals(before, fajrShown(a));
    a.binding.resetAllButton.performClick();
    idle();
    assertEquals(0, PrayerTimesManager.getInstance().getCorrectionValue(Prayer.FAJR));
    assertEquals(before, fajrShown(a));
  }

  @Test
  @Config(qualifiers = "h200dp") // a short screen: only the digits row is laid out (Robolectric draws button outlines slowly)
  public void theDigitsOptionSwitchesBothWays() {
    // the app starts in Arabic, where the settings offer the digits row
    PrayerSettingsActivity settings = Robolectric.buildActivity(PrayerSettingsActivity.class).setup().get();
    RecyclerView list = settings.binding.recyclerView;
    int row = 0;
    while (list.getAdapter().getItemViewType(row) != 3) row++;
    list.scrollToPosition(row);
    idle();
    View digits = list.findViewHolderForAdapterPosition(row).itemView;
    digits.findViewById(R.id.number_format_arabic).performClick();
    idle();
    // Each check opens a new calculation screen, so the digit style is read fresh from the saved
    // setting. The pattern only allows Arabic-Indic digits U+0660 to U+0669 and colons.
    String arabic = fajrShown(openCalculation("CALCULATION_METHOD_ID"));
    assertTrue(arabic, arabic.matches("[\u0660-\u0669:]+"));
    digits.findViewById(R.id.number_format_english).performClick();
    idle();
    String latin = fajrShown(openCalculation("CALCULATION_METHOD_ID"));
    assertTrue(latin, latin.matches("[0-9:]+"));
  }

  @Test
  @Config(qualifiers = "h891dp") // a phone's height, so that all six rows are laid out
  public void aFingerOnARowsBellOpensThatPrayersAdhanScreen() {
    PrayerMainFragment tab = showTab();
    RecyclerView list = shownPage(tab).binding.prayerList;
    // With the h200dp config the row at position 4 would not be laid out, which is why this test
    // sets a phone height.
    View bell = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.prayer_alarm_click_view);
    int[] at = new int[2];
    bell.getLocationInWindow(at);
    // Touches the centre of the bell in window coordinates. The down and up events are sent
    // through the activity, so the real touch dispatch decides which view handles them, not
    // performClick.
    float x = at[0] + bell.getWidth() / 2f, y = at[1] + bell.getHeight() / 2f;
    android.app.Activity host = tab.requireActivity();
    long t = SystemClock.uptimeMillis();
    host.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    host.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
    idle();
    Intent opened = shadowOf(host).getNextStartedActivity();
    assertEquals(PrayerSettingsAdhanActivity.class.getName(), opened.getComponent().getClassName());
    // The opened adhan screen must receive the tapped row's position, 4.
    assertEquals(4, opened.getIntExtra("selectedPrayerIntentKey", -1));
  }

  @Test
  public void theChosenAdhanSoundIsSaved() {
    Intent intent = new Intent(app, PrayerSettingsAdhanActivity.class).putExtra("selectedPrayerIntentKey", 2);
    PrayerSettingsAdhanActivity a = Robolectric.buildActivity(PrayerSettingsAdhanActivity.class, intent).setup().get();
    RecyclerView list = a.binding.prayerSoundList;
    // the sounds are read from sounds.json on a background dispatcher and posted to the main thread
    for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
      try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
      idle();
    }
    list.measure(0, 0);
    // The tall layout box lets row 2 be bound, so its holder is not null.
    list.layout(0, 0, 1000, 4000);
    View row = list.findViewHolderForAdapterPosition(2).itemView;
    row.performClick();
    idle();
    // The intent selected prayer 2, and the test expects the choice to be saved under Dhuhr.
    assertEquals(a.soundItems.get(2).fileName, PrayerPreferences.getAdhanSound(app, Prayer.DHUHR));

    // the pre-adhan reminder: a row of its dialog, then OK
    a.binding.preAdhanReminderView.performClick();
    androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    // Selecting a row only marks it. The positive button is what saves, so both calls are needed
    // in this order.
    dialog.getListView().performItemClick(null, 2, 2);
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // Index 2 must be saved from the reminder options list. The label must show entry 2 of the
    // matching string array, so the two lists must stay aligned.
    assertEquals(PrayerPreferences.getReminderOptions().get(2), PrayerPreferences.getPreAdhanSetting(app, Prayer.DHUHR));
    assertEquals(a.getResources().getStringArray(R.array.adhan_before_times_to_select)[2], a.binding.preAdhanReminderTime.getText().toString());
  }

  /** The day's rows the Adhan library gives through PrayerTimesManager. */
  private static final class PrayerManagerTimes {
    final List<PrayerItem> items;

    PrayerManagerTimes(Date day) {
      PrayerTimesManager m = PrayerTimesManager.getInstance();
      // Builds the rows through the same calculation and row building as the tab, so any stored
      // setting affects both sides equally.
      items = m.buildPrayerItems(m.calculatePrayerTimes(day).prayerTimes);
    }
  }
}
