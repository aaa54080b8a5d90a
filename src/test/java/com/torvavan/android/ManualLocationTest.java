package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.location.PrayerTimesManager;
import app.qibla.DetectingLocationSheet;
import app.qibla.PrayerDayFragment;
import app.qibla.PrayerMainFragment;
import app.qibla.PrayerSetupFragment;
import app.ui.settings.PrayerListAdapter;
import com.torvavan.android.prayer.models.PrayerItem;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCityActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerOnBoardActivity;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.ui.views.activities.TorvavanActivity;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Manual location: the countries come from the replacement server (AppTestRunner starts it and
 * sets server_url), a search narrows them, a country opens its cities, and a tapped city (of a
 * filtered list) is saved and ends both screens with RESULT_OK; a city chosen through the main screen's location
 * sheet after the prayer setup was left shows its times on the prayer tab.
 */
@RunWith(AppTestRunner.class)
public class ManualLocationTest {

  @Before
  public void setUp() throws Exception {
    // online (as Android grants at install), with no server popup over the screens under test
    server.ReplacementServer.shared().setConfig("popup", "0");
    // English rows (the app starts in Arabic)
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("saveLocaleLanguage", "en").commit();
  }

  /** The fetch runs on a background dispatcher and posts its end to the main thread. */
  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  /** Lays the list out, taps its row at position (of the rows shown) and returns the row's text. */
  private static String tapRow(RecyclerView list, int position, int textId) {
    list.measure(1080, 1920);
    list.layout(0, 0, 1080, 1920);
    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
    String text = ((TextView) row.itemView.findViewById(textId)).getText().toString();
    row.itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return text;
  }

  @Test
  public void countrySearchOpensItsCitiesAndAFilteredCityTapIsSaved() throws Exception {
    PrayerManualCountryActivity countries = Robolectric.buildActivity(PrayerManualCountryActivity.class).setup().get();
    await(() -> countries.countryAdapter.getItemCount() == 4);

    countries.binding.searchView.setQuery("saudi", false);
    await(() -> countries.countryAdapter.getItemCount() == 1);
    assertEquals("Saudi Arabia", tapRow(countries.binding.recyclerView, 0, R.id.country_name));

    ShadowActivity.IntentForResult opened = shadowOf(countries).getNextStartedActivityForResult();
    assertEquals(PrayerManualCityActivity.class.getName(), opened.intent.getComponent().getClassName());
    // the filtered row 0 is the full list's Saudi Arabia (country id 2)
    assertEquals("2", opened.intent.getStringExtra("selectedCountryIdIntentKey"));

    PrayerManualCityActivity cities = Robolectric.buildActivity(PrayerManualCityActivity.class, opened.intent).setup().get();
    await(() -> cities.cityAdapter.getItemCount() == 3);
    cities.binding.searchView.setQuery("Madinah", false);
    await(() -> cities.cityAdapter.getItemCount() == 1);
    assertEquals("Madinah", tapRow(cities.binding.recyclerView, 0, R.id.city_name));

    SharedPreferences prefs = SyderioUtils.getPreferences(cities);
    assertEquals("Madinah", prefs.getString("CITY_NAME_KEY", ""));
    assertEquals("SA", prefs.getString("COUNTRY_CODE_KEY", ""));
    assertEquals("Asia/Riyadh", prefs.getString("MANUAL_TIME_ZONE", ""));
    assertTrue(cities.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());

    // the city screen's OK is passed up: the country screen ends with RESULT_OK for its caller
    shadowOf(countries).receiveResult(opened.intent, Activity.RESULT_OK, new Intent());
    assertTrue(countries.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(countries).getResultCode());
  }

  /** The prayer setup's button shows the location sheet (the server's config allows the manual choice); taps id. */
  private static void chooseInSheet(TorvavanActivity main, int id) {
    PrayerSetupFragment setup = (PrayerSetupFragment) main.getSupportFragmentManager().findFragmentById(R.id.torvavan_main_main_container);
    setup.binding.actionButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ((DetectingLocationSheet) main.getSupportFragmentManager().findFragmentByTag("")).requireView().findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void aCityChosenAfterThePrayerSetupWasLeftShowsItsTimesOnThePrayerTab() throws Exception {
    TorvavanActivity main = Robolectric.buildActivity(TorvavanActivity.class).setup().get();
    await(() -> SyderioUtils.getPreferences(main).getInt("PrefAllowManualLocation", 0) == 1);
    while (shadowOf(main).getNextStartedActivityForResult() != null) {} // the plan setup of a first use
    main.binding.bottomNavigation.setSelectedItemId(R.id.menu_prayer);
    shadowOf(Looper.getMainLooper()).idle();

    // the setup is left: its detection, opened from the sheet, is closed with back
    chooseInSheet(main, R.id.detect_location_automatically);
    ShadowActivity.IntentForResult detection = shadowOf(main).getNextStartedActivityForResult();
    ActivityController<PrayerOnBoardActivity> left = Robolectric.buildActivity(PrayerOnBoardActivity.class, detection.intent).setup();
    left.get().onBackPressed();
    left.pause().stop().destroy();
    shadowOf(main).receiveResult(detection.intent, Activity.RESULT_CANCELED, null);
    assertTrue(PrayerPreferences.isSkipPrayerSetup(main));

    chooseInSheet(main, R.id.detect_location_manually);
    ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
    PrayerManualCountryActivity countries = Robolectric.buildActivity(PrayerManualCountryActivity.class, opened.intent).setup().get();
    await(() -> countries.countryAdapter.getItemCount() == 4);
    assertEquals("Egypt", tapRow(countries.binding.recyclerView, 2, R.id.country_name));
    ShadowActivity.IntentForResult cityList = shadowOf(countries).getNextStartedActivityForResult();
    PrayerManualCityActivity cities = Robolectric.buildActivity(PrayerManualCityActivity.class, cityList.intent).setup().get();
    await(() -> cities.cityAdapter.getItemCount() == 2);
    assertEquals("Alexandria", tapRow(cities.binding.recyclerView, 1, R.id.city_name));
    shadowOf(countries).receiveResult(cityList.intent, Activity.RESULT_OK, new Intent());
    shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent());
    shadowOf(Looper.getMainLooper()).idle();

    // the prayer tab shows Alexandria's six times of its day (today, or tomorrow once Isha has passed)
    PrayerMainFragment tab = (PrayerMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.torvavan_main_main_container);
    PrayerDayFragment page = (PrayerDayFragment) tab.getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof PrayerDayFragment && f.isResumed()).findFirst().orElseThrow(() -> new AssertionError("no times shown"));
    List<PrayerItem> shown = ((PrayerListAdapter) page.binding.prayerList.getAdapter()).items;
    PrayerTimesManager m = PrayerTimesManager.getInstance();
    List<PrayerItem> expected = m.buildPrayerItems(m.calculatePrayerTimes(tab.getSelectedDate()).prayerTimes);
    assertEquals("31.2001", SyderioUtils.getPreferences(main).getString("SAVE_LOCATION_LATTITUDE", ""));
    assertEquals(6, shown.size());
    for (int i = 0; i < 6; i++) {
      assertEquals(expected.get(i).getPrayerTime().getTime(), shown.get(i).getPrayerTime().getTime());
    }
  }
}
