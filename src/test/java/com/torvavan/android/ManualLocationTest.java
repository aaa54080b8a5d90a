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
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCityActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity;
import com.torvavan.android.services.utils.SyderioUtils;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * J12 manual location: the countries come from the replacement server (AppTestRunner starts it and
 * sets server_url), a search narrows them, a country opens its cities, and a tapped city (of a
 * filtered list) is saved and ends both screens with RESULT_OK.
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
}
