/*
 * Routes a selected list index to one of two actions, chosen by the kind given at construction.
 * For kind 1 the target is the manual city screen: the index picks a city, whose coordinates,
 * names and time zone go into shared preferences. Automatic location is then switched off, the
 * application is told the location changed, and the screen finishes. For every other kind the
 * target is the notifications screen, which is flagged for refresh and opens the adhan settings
 * for the selected prayer index.
 */
package app.crashlytics.analytics;

import app.location.LocationPrefs;
import app.settings.LatitudeSelectionListener;
import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.prayer.models.alerts.PrayerAdhanSoundItem;
import com.torvavan.android.prayer.models.location.CityJsonModel;
import com.torvavan.android.prayer.services.utils.PrayerNames;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCityActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsAdhanActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsNotificationsActivity;
import com.torvavan.android.services.utils.SyderioUtils;
import com.google.android.gms.internal.measurement.D_2;

import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Behaviour depends on kind: 1 handles the manual city screen, any other value the notifications
 * screen. (The merged Crashlytics analytics-connector branch, kind 0 of the library's bridge, is
 * left out: its library classes are not in the build.)
 */
public final class CrashAnalyticsListener implements LatitudeSelectionListener {
    /**
     * Picks the branch in onLatitudeSelected, so target must be an instance of the screen class
     * that branch casts it to.
     */
    public final int kind;
    public final Object target;

    public CrashAnalyticsListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onLatitudeSelected(int i) {
        switch (this.kind) {
            // Manual city picked: store it as the prayer location
            case 1:
                final PrayerManualCityActivity prayerManualCityActivity = (PrayerManualCityActivity) this.target;
                final ArrayList arrayList = prayerManualCityActivity.cities;
                // Only the lower bound of i is checked here. An empty list or a negative index
                // saves nothing, yet the screen below still closes.
                if (!arrayList.isEmpty() && i >= 0) {
                    final CityJsonModel cityJsonModel = (CityJsonModel) arrayList.get(i);
                    final SharedPreferences.Editor edit = SyderioUtils.getPreferences(prayerManualCityActivity.getApplicationContext()).edit();
                    edit.putString("SAVE_LOCATION_LATTITUDE", cityJsonModel.getLatitude());
                    edit.putString("SAVE_LOCATION_LONGITUDE", cityJsonModel.getLongitude());
                    edit.putString("COUNTRY_CODE_KEY", prayerManualCityActivity.selectedCountryCode);
                    edit.putString("COUNTRY_ARABIC_NAME_KEY", prayerManualCityActivity.selectedCountryArabicName);
                    edit.putString("COUNTRY_ENGLISH_NAME_KEY", prayerManualCityActivity.selectedCountryName);
                    edit.putString("CITY_NAME_ARABIC_KEY", cityJsonModel.getTitleArabic());
                    edit.putString("CITY_NAME_KEY", cityJsonModel.getTitleEnglish());
                    edit.putString("MANUAL_TIME_ZONE", cityJsonModel.getTimeZoneID());
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // the calls below already see the new city.
                    edit.apply();
                    LocationPrefs.getInstance().setAutoLocationEnabled(prayerManualCityActivity.getApplicationContext(), false);
                    ((TorvavanApplication) prayerManualCityActivity.getApplicationContext()).onLocationChanged();
                    // A chosen city ends a prayer setup that was left (the prayer tab shows its times again).
                    PrayerPreferences.setSkipPrayerSetup(prayerManualCityActivity.getApplicationContext(), false);
                    D_2.d().f("selectManualCity", cityJsonModel.getTitleArabic());
                }
                // -1 is Activity.RESULT_OK, and it is returned whether or not a city was stored.
                prayerManualCityActivity.setResult(-1);
                prayerManualCityActivity.finish();
                return;
            // Prayer alert picked: open its adhan settings
            default:
                final PrayerSettingsNotificationsActivity prayerSettingsNotificationsActivity = (PrayerSettingsNotificationsActivity) this.target;
                prayerSettingsNotificationsActivity.setNeedsRefresh(true);
                final Intent intent = new Intent(prayerSettingsNotificationsActivity, PrayerSettingsAdhanActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an adhan settings screen already
                // on the stack is brought forward instead of being stacked again.
                intent.addFlags(67108864);
                // The same index i selects both the prayer passed on here and the item read below.
                intent.putExtra("selectedPrayerIntentKey", i);
                prayerSettingsNotificationsActivity.startActivity(intent);
                // The adhan screen has already been started at this point, so a failure while
                // reading the item or its name is only recorded and never stops the navigation.
                try {
                    final D_2 analytics = D_2.d();
                    final String category = PrayerNames.getPrayerName(((PrayerAdhanSoundItem) prayerSettingsNotificationsActivity.getItems().get(i)).prayer);
                    analytics.f("openPrayerAlarmFromAlertsView", category);
                    return;
                } catch (java.lang.Exception e) {
                    ErrorReporter.getInstance().recordException(e);
                    return;
                }
        }
    }
}
