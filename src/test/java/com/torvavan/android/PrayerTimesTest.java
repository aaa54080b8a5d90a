/*
 * Tests the prayer-time building blocks without the manager's stored settings. It reads one day
 * from the bundled Kuwait database through PrayerViewModel's LiveData. It shows that the Adhan
 * library keeps a method's own offsets when the user adjustments are filled in. It also checks the
 * Ramadan test of HijriCalendarUtils.
 */
package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import app.prayer.PrayerViewModel;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.torvavan.android.prayer.models.CalculationMethod;
import com.torvavan.android.prayer.models.db.KuwaitPrayer;
import com.torvavan.android.prayer.services.utils.HijriCalendarUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Prayer times core: the bundled Kuwait table, per-method offsets and the Hijri month rule. */
@RunWith(AppTestRunner.class)
public class PrayerTimesTest {

  @Test
  public void kuwaitDayIsReadFromTheBundledDatabase() throws Exception {
    PrayerViewModel viewModel = new PrayerViewModel(RuntimeEnvironment.getApplication());
    LiveData<List<KuwaitPrayer>> prayers = viewModel.loadPrayers(new GregorianCalendar(2025, Calendar.JANUARY, 1).getTime());
    List<List<KuwaitPrayer>> seen = new ArrayList<>();
    prayers.observeForever(seen::add);
    for (int i = 0; i < 250 && seen.isEmpty(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Exactly one delivery is expected. A second emission within the wait would fail this.
    assertEquals(1, seen.size());
    List<KuwaitPrayer> day = seen.get(0);
    assertEquals(6, day.size());
    int previous = -1;
    for (KuwaitPrayer prayer : day) {
      // Month and day are both 0 for the first day of the year, so the table stores them
      // zero-based.
      assertEquals(0, (int) prayer.month);
      assertEquals(0, (int) prayer.day);
      // Each time is an HHMM string, so "0518" parses to 518. Times must rise strictly through the
      // day.
      int hhmm = Integer.parseInt(prayer.time);
      assertTrue(prayer.time, hhmm > previous);
      previous = hhmm;
    }
    assertEquals(0, (int) day.get(0).prayer);
    assertEquals("0518", day.get(0).time);
  }

  @Test
  public void methodOffsetsStayWhenCorrectionsFillTheAdjustments() {
    Coordinates cairo = new Coordinates(30.0444, 31.2357);
    DateComponents date = new DateComponents(2025, 3, 15);
    PrayerTimes plain = new PrayerTimes(cairo, date, new CalculationParameters(18.0, 17.0));
    CalculationParameters mwl = CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
    // what PrayerTimesManager.calculatePrayerTimes does with the user's corrections and DST
    mwl.adjustments.dhuhr = 60 + 2;
    mwl.adjustments.fajr = 60;
    PrayerTimes corrected = new PrayerTimes(cairo, date, mwl);
    // Dhuhr moves 62 from the adjustments plus the method's 1 minute, 63 in all. Fajr has no
    // method offset, so it moves exactly 60.
    assertEquals(60 + 2 + 1, Math.round((corrected.dhuhr.getTime() - plain.dhuhr.getTime()) / 60_000.0));
    assertEquals(60, Math.round((corrected.fajr.getTime() - plain.fajr.getTime()) / 60_000.0));
  }

  @Test
  public void ramadanFollowsTheUmmAlQuraCalendar() {
    assertTrue(HijriCalendarUtils.isRamadan(new GregorianCalendar(2025, Calendar.MARCH, 15).getTime()));
    assertFalse(HijriCalendarUtils.isRamadan(new GregorianCalendar(2025, Calendar.APRIL, 15).getTime()));
    // Only checks that the pager items are built without returning null.
    assertNotNull(HijriCalendarUtils.buildDatePagerItems());
  }
}
