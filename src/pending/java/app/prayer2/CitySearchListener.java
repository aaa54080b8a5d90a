package app.prayer2;

import androidx.appcompat.widget.SearchView;

import com.torvavan.android.prayer.ui.views.activities.PrayerManualCityActivity;

/**
 * Both SearchView callbacks run the same filter, so the city list is filtered by the given text
 * whichever one fires.
 */
public final class CitySearchListener implements SearchView.k_2 {

    public final PrayerManualCityActivity activity;

    public CitySearchListener(PrayerManualCityActivity prayerManualCityActivity) {
        this.activity = prayerManualCityActivity;
    }

    @Override
    public final void a(String str) {
        PrayerManualCityActivity prayerManualCityActivity = this.activity;
        prayerManualCityActivity.cityAdapter.filter(prayerManualCityActivity.getApplicationContext(), str);
    }

    @Override
    public final void b(String str) {
        PrayerManualCityActivity prayerManualCityActivity = this.activity;
        prayerManualCityActivity.cityAdapter.filter(prayerManualCityActivity.getApplicationContext(), str);
    }
}
