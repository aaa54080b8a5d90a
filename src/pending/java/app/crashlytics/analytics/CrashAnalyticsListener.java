package app.crashlytics.analytics;

import I5.d_2;
import app.common.ErrorLogger;
import app.location.LocationPrefs;
import app.settings.LatitudeSelectionListener;
import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.prayer.models.alerts.PrayerAdhanSoundItem;
import com.torvavan.android.prayer.models.location.CityJsonModel;
import com.torvavan.android.prayer.services.utils.PrayerNames;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCityActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsAdhanActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsNotificationsActivity;
import com.torvavan.android.services.utils.SyderioUtils;
import com.google.android.gms.internal.measurement.D_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Behaviour depends on kind: 1 handles the manual city screen, any other value the notifications
 * screen. The bridge registers itself with kind 0.
 */
public final class CrashAnalyticsListener implements f6.a_2.a_3, LatitudeSelectionListener {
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
                // With an empty list or a negative index nothing is saved, but the screen still
                // finishes with an OK result.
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
                    edit.apply();
                    // apply() updates the in-memory preferences at once, so the change
                    // notification below already sees the new city.
                    LocationPrefs.getInstance().setAutoLocationEnabled(prayerManualCityActivity.getApplicationContext(), false);
                    ((TorvavanApplication) prayerManualCityActivity.getApplicationContext()).onLocationChanged();
                    D_2.d().f("selectManualCity", cityJsonModel.getTitleArabic());
                }
                // -1 is Activity.RESULT_OK.
                prayerManualCityActivity.setResult(-1);
                prayerManualCityActivity.finish();
                return;
            // Prayer alert picked: open its adhan settings
            default:
                final PrayerSettingsNotificationsActivity prayerSettingsNotificationsActivity = (PrayerSettingsNotificationsActivity) this.target;
                prayerSettingsNotificationsActivity.needsRefresh = true;
                final Intent intent = new Intent(prayerSettingsNotificationsActivity, PrayerSettingsAdhanActivity.class);
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an adhan screen already in the task is
                // reused instead of stacked again.
                intent.addFlags(67108864);
                intent.putExtra("selectedPrayerIntentKey", i);
                prayerSettingsNotificationsActivity.startActivity(intent);
                // Navigation has already started, so any exception from the analytics step,
                // including a bad index, is only logged.
                try {
                    final D_2 analytics = D_2.d();
                    final String category = PrayerNames.getName(((PrayerAdhanSoundItem) prayerSettingsNotificationsActivity.items.get(i)).prayer);
                    if (analytics.c != null) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("item_category", category);
                        analytics.c().a("openPrayerAlarmFromAlertsView", bundle);
                    }
                    return;
                } catch (java.lang.Exception e) {
                    ErrorLogger.log(e, e);
                    return;
                }
        }
    }

    /**
     * Expects target to be a CrashAnalyticsBridge.
     */
    @Override
    public void a(final f6.b_2 provider) {
        final CrashAnalyticsBridge crashAnalyticsBridge = (CrashAnalyticsBridge) this.target;
        Log.isLoggable("FirebaseCrashlytics", 3);
        final D5.a_2 analyticsConnector = (D5.a_2) provider.get();
        final K5.e_2 eventLogger = new K5.e_2(analyticsConnector);
        final d_2 listener = new d_2();
        k2.d_2 registration = analyticsConnector.a("clx", listener);
        // Fall back to the "crash" origin when "clx" is already taken
        if (registration == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            registration = analyticsConnector.a("crash", listener);
        }
        // If neither origin registered, the bridge keeps the defaults set in its constructor.
        if (registration != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            final K5.d_2 breadcrumbSource = new K5.d_2();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            final K5.c_2 blockingLogger = new K5.c_2(eventLogger);
            // Holding the bridge's lock keeps the listener copy and the field swap atomic for
            // other code that locks the bridge.
            synchronized (crashAnalyticsBridge) {
                // Every listener already queued on the bridge is handed to the new breadcrumb
                // source before it replaces the default.
                for (L5.a_2 handler : (ArrayList<L5.a_2>) crashAnalyticsBridge.listeners) {
                    breadcrumbSource.b(handler);
                }
                listener.y = breadcrumbSource;
                listener.x = blockingLogger;
                // These fields are volatile, so readers outside the lock see the new objects.
                crashAnalyticsBridge.logger = breadcrumbSource;
                crashAnalyticsBridge.analyticsSink = blockingLogger;
            }
            return;
        }
    }
}
