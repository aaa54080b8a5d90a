/*
 * Checks the times PrayerTimesManager computes for a saved Cairo location against a plain Adhan
 * library calculation. The plain calculation uses 18 and 17 degree angles and no adjustments. The
 * checks cover a fixed day's six rows, how DST and manual corrections add to the method's own
 * offsets, Hanafi Asr and the Hijri day correction. A Kuwait country code switches to the bundled
 * table, read through PrayerViewModel.
 */
package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import app.location.PrayerTimesManager;
import app.prayer.PrayerViewModel;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.torvavan.android.prayer.models.PrayerItem;
import com.torvavan.android.prayer.models.db.KuwaitPrayer;
import com.torvavan.android.services.utils.SyderioUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The prayer tab's path through PrayerTimesManager for a saved location (waits in src/pending/test until
 * TorvavanApplication/SyderioUtils/LocaleUtils are in the build; then it moves to src/test/java).
 */
@RunWith(AppTestRunner.class)
public class PrayerTimesManagerTest {
  /**
   * Noon on a fixed day, so the results do not depend on the run date.
   */
  private static final Date DAY = new GregorianCalendar(2025, Calendar.MARCH, 15, 12, 0).getTime();
  private static final Coordinates CAIRO = new Coordinates(30.0444, 31.2357);
  private Application app;
  private PrayerTimesManager manager;

  @Before
  public void saveLocation() {
    app = RuntimeEnvironment.getApplication();
    manager = PrayerTimesManager.getInstance();
    // The singleton keeps its context between tests, so it is pointed at this test's application
    // each time.
    manager.context = app;
    prefs().edit().putString("SAVE_LOCATION_LATTITUDE", "30.0444").putString("SAVE_LOCATION_LONGITUDE", "31.2357")
        .putString("COUNTRY_CODE_KEY", "EG").commit();
  }

  private SharedPreferences prefs() {
    return SyderioUtils.getPreferences(app);
  }

  private static PrayerTimes mwl() {
    // The reference times for the fixed day. Comparing to them shows how far each setting moves a
    // prayer.
    return new PrayerTimes(CAIRO, new DateComponents(2025, 3, 15), new CalculationParameters(18.0, 17.0));
  }

  private static long minutes(Date later, Date earlier) {
    // Rounds to the nearest whole minute, so a gap of 61.6 minutes counts as 62.
    return Math.round((later.getTime() - earlier.getTime()) / 60_000.0);
  }

  @Test
  public void daysSixTimesForTheSavedLocation() {
    List<PrayerItem> items = manager.buildPrayerItems(manager.calculatePrayerTimes(DAY).prayerTimes);
    assertEquals(6, items.size());
    assertEquals("Fajr", items.get(0).getPrayerName());
    assertEquals("Isha", items.get(5).getPrayerName());
    // automatic mode, no stored method: Muslim World League with its own +1 min on Dhuhr
    SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    PrayerTimes plain = mwl();
    // Fajr must match the plain time exactly. Dhuhr must be exactly one minute after it.
    assertEquals(hhmm.format(plain.fajr), items.get(0).getPrayerTime().getHour() + ":" + items.get(0).getPrayerTime().getMinute());
    assertEquals(hhmm.format(new Date(plain.dhuhr.getTime() + 60_000)),
        items.get(2).getPrayerTime().getHour() + ":" + items.get(2).getPrayerTime().getMinute());
  }

  @Test
  public void manualCorrectionsAndDstAddToTheMethodOffsets() {
    prefs().edit().putBoolean("IS_AUTOMATIC_CALCULATION_ENABLED_KEY", false)
        .putString("CALCULATION_METHOD_KEY", "MUSLIM_WORLD_WORLD_LEAGUE_METHOD_ID")
        .putString("DAYLIGHT_SAVING_TIME_KEY", "DAYLIGHT_PLUS_HOUR_ID").putInt("FAJR_CORRECTION_VALUE", 2).commit();
    PrayerTimes times = manager.calculatePrayerTimes(DAY).prayerTimes;
    PrayerTimes plain = mwl();
    // The DST hour plus the 2-minute Fajr correction gives 62. Dhuhr gets 60 plus the method's own
    // 1 minute, giving 61, which shows the method offset is kept and not replaced.
    assertEquals(62, minutes(times.fajr, plain.fajr));
    assertEquals(61, minutes(times.dhuhr, plain.dhuhr));
  }

  @Test
  public void hanafiAsrComesLater() {
    prefs().edit().putBoolean("IS_AUTOMATIC_CALCULATION_ENABLED_KEY", false).putString("JURISTIC_METHOD_KEY", "HANAFI_METHOD_ID").commit();
    PrayerTimes hanafi = manager.calculatePrayerTimes(DAY).prayerTimes;
    // A longer shadow rule for Asr must put it more than half an hour after the reference Asr.
    assertTrue(minutes(hanafi.asr, mwl().asr) > 30);
  }

  @Test
  public void hijriCorrectionMovesTheHijriDay() {
    assertEquals("15 رمضان", manager.formatHijriDate(DAY));
    prefs().edit().putInt("HIJRI_CORRECTION_KEY", 1).commit();
    // A Hijri correction of 1 must move the shown Hijri day forward by exactly one.
    assertEquals("16 رمضان", manager.formatHijriDate(DAY));
  }

  @Test
  public void kuwaitTimesComeFromTheBundledDatabase() throws Exception {
    prefs().edit().putString("COUNTRY_CODE_KEY", "KW").commit();
    // The country code alone switches the manager to the Kuwait table.
    assertTrue(manager.isKuwaitCalculation());
    LiveData<List<KuwaitPrayer>> rows = new PrayerViewModel(app).loadPrayers(new GregorianCalendar(2025, Calendar.JANUARY, 1).getTime());
    List<List<KuwaitPrayer>> seen = new ArrayList<>();
    rows.observeForever(seen::add);
    // The database read completes off the main thread. This polls for up to five seconds until the
    // LiveData has delivered a value.
    for (int i = 0; i < 250 && seen.isEmpty(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    List<PrayerItem> items = manager.toPrayerItems(seen.get(0));
    assertEquals(6, items.size());
    assertEquals("Fajr", items.get(0).getPrayerName());
    // Table rows become PrayerItems whose time text is in HH:mm form.
    assertEquals("05:18", items.get(0).getPrayerTime().getTime());
    assertEquals("05:00", items.get(4).getPrayerTime().getTime());
  }
}
