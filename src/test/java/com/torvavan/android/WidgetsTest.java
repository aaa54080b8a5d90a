/*
 * Each test registers a widget through ShadowAppWidgetManager and hands an APPWIDGET_UPDATE
 * broadcast straight to its provider. It then inspects the view built from the provider's
 * RemoteViews. setUp fixes the clock, default time zone and saved location first. It then computes
 * the expected day with PrayerTimesManager, the source whose items the rows are compared against
 * one by one. The default zone is process-wide state, so it is captured before setUp and restored
 * after each test.
 */
package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import app.location.PrayerTimesManager;
import com.torvavan.android.prayer.models.PrayerItem;
import com.torvavan.android.prayer.ui.views.activities.WidgetStartupActivity;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.widget.PrayerMainWidgetProvider;
import com.torvavan.android.services.widget.PrayerMediumWidgetProvider;
import com.torvavan.android.services.widget.PrayerSmallListWidgetProvider;
import com.torvavan.android.services.widget.PrayerWideListWidgetProvider;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Prayer widgets: each provider, updated the way the system does it (APPWIDGET_UPDATE), fills its
 * RemoteViews with the day's six times and marks the next prayer; without a location the main widget asks for
 * one; a tap opens WidgetStartupActivity.
 * The device zone is chosen so that it is 10 o'clock there now, at a longitude on that zone's meridian:
 * the next prayer is then always Dhuhr, and Robolectric's clock is set to the real time the dates use.
 */
@RunWith(AppTestRunner.class)
public class WidgetsTest {
  /**
   * Read when the instance is built, before setUp replaces the default; JUnit builds one instance
   * per test, so this is the zone to restore.
   */
  private final TimeZone zone = TimeZone.getDefault();
  private Application app;
  private ShadowAppWidgetManager widgets;
  private List<PrayerItem> day;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    widgets = shadowOf(AppWidgetManager.getInstance(app));
    long now = new Date().getTime();
    // now / 3_600_000 % 24 is the current UTC hour, and offset moves it to 10 local; e.g. UTC hour
    // 23 gives -13, which the next line turns into +11, and 23 + 11 = 34 is 10 the next day.
    int offset = 10 - (int) (now / 3_600_000L % 24);
    // Keeps offset in -12..10, a range of real GMT offsets; UTC hour 22 stays at -12.
    if (offset < -12) offset += 24;
    // %+03d always writes a sign and two digits, e.g. -5 becomes GMT-05:00 and 10 becomes
    // GMT+10:00.
    TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", offset)));
    // Robolectric's SystemClock keeps its own fake time otherwise; this aligns it with the instant
    // the Date objects use.
    SystemClock.setCurrentTimeMillis(now);
    // 15 * offset is the central meridian of the chosen zone, 15 degrees per hour, so clock time
    // there follows the sun and 10 o'clock falls before midday.
    SyderioUtils.getPreferences(app).edit().putString("SAVE_LOCATION_LATTITUDE", "21.42")
        .putString("SAVE_LOCATION_LONGITUDE", String.valueOf(15 * offset)).putString("COUNTRY_CODE_KEY", "EG").commit();
    PrayerTimesManager manager = PrayerTimesManager.getInstance();
    // Computed after the zone and preferences are set, so the expected list uses the same inputs
    // the providers will read.
    day = manager.buildPrayerItems(manager.calculatePrayerTimes(new Date()).prayerTimes);
  }

  @After
  public void restoreZone() {
    TimeZone.setDefault(zone);
  }

  /**
   * createWidget allocates an id bound to the provider with the layout it shows before updating.
   * getViewFor returns the view built from the RemoteViews last applied to that id.
   */
  private View update(Class<? extends AppWidgetProvider> provider, int initialLayout) {
    int id = widgets.createWidget(provider, initialLayout);
    widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
    return widgets.getViewFor(id);
  }

  /**
   * Throws ClassCastException if the id names a view that is not a TextView.
   */
  private static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  /** The six rows hold the day's names and times; the highlighted one (white text) is Dhuhr's. */
  private void assertSixRows(View widget, int listId, int nameId, int timeId) {
    ViewGroup list = widget.findViewById(listId);
    assertEquals(6, list.getChildCount());
    // Resolved from the app's resources so the check holds in any theme the test runner applies.
    int highlight = ContextCompat.getColor(app, R.color.colorOnPrimaryContainer);
    for (int i = 0; i < 6; i++) {
      View row = list.getChildAt(i);
      assertEquals(day.get(i).getPrayerName(), text(row, nameId));
      assertEquals(day.get(i).getPrayerTime().getTime(), text(row, timeId));
      // Index 2 is Dhuhr in the day's order, so exactly that row must carry the highlight colour
      // and every other row must not; the message names the row that breaks.
      assertEquals("row " + i, i == 2, ((TextView) row.findViewById(nameId)).getCurrentTextColor() == highlight);
    }
  }

  @Test
  public void eachWidgetShowsTheDaysTimesAndTheNextPrayer() {
    View main = update(PrayerMainWidgetProvider.class, R.layout.widget_main_layout);
    assertEquals(View.VISIBLE, main.findViewById(R.id.layoutPrayTimes).getVisibility());
    assertSixRows(main, R.id.widget_prayer_detailed_list, R.id.prayer_detailed_item_name, R.id.prayer_detailed_item_value);
    // The Hijri date is formatted by the same manager for today, so a change in its format shows
    // up here too.
    assertEquals(PrayerTimesManager.getInstance().formatHijriDate(new Date()), text(main, R.id.widgetPrayerHijriDate));
    // The remaining-time text ends with the next prayer's name, which is Dhuhr, index 2.
    assertTrue(text(main, R.id.widget_prayer_detailed_remaining_text).endsWith(day.get(2).getPrayerName()));

    View medium = update(PrayerMediumWidgetProvider.class, R.layout.widget_medium_layout);
    assertEquals(day.get(2).getPrayerName(), text(medium, R.id.widget_prayer_medium_title));
    assertEquals(day.get(2).getPrayerTime().getTime(), text(medium, R.id.widget_prayer_medium_value));

    View small = update(PrayerSmallListWidgetProvider.class, R.layout.widget_small_list_layout);
    assertSixRows(small, R.id.layoutContainer, R.id.itemPrayName, R.id.itemPrayTime);

    View wide = update(PrayerWideListWidgetProvider.class, R.layout.widget_wide_list_layout);
    assertSixRows(wide, R.id.widget_prayer_detailed_list, R.id.prayer_detailed_item_name, R.id.prayer_detailed_item_value);
  }

  @Test
  public void withoutLocationTheMainWidgetAsksForOne() {
    // Removes only the coordinates written in setUp, leaving the country code, so the provider
    // sees no location.
    SyderioUtils.getPreferences(app).edit().remove("SAVE_LOCATION_LATTITUDE").remove("SAVE_LOCATION_LONGITUDE").commit();
    View main = update(PrayerMainWidgetProvider.class, R.layout.widget_main_layout);
    assertEquals(View.GONE, main.findViewById(R.id.layoutPrayTimes).getVisibility());
    assertEquals(View.VISIBLE, main.findViewById(R.id.spinnerWrapper).getVisibility());
    assertEquals(app.getString(R.string.set_location), text(main, R.id.spinnerText));
  }

  @Test
  public void aTapOpensWidgetStartupActivity() {
    View main = update(PrayerMainWidgetProvider.class, R.layout.widget_main_layout);
    // Clicking the RemoteViews view fires the pending intent set on it, which Robolectric records
    // as a started activity on the application.
    main.findViewById(R.id.wrapperLayout).performClick();
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals(WidgetStartupActivity.class.getName(), opened.getComponent().getClassName());
  }
}
