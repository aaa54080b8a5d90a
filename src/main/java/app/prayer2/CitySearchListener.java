/*
 * Sends every change and every submission of the search query to the filter of the manual city
 * screen's adapter, so the list narrows as the user types and again on submit.
 */
package app.prayer2;

import androidx.appcompat.widget.SearchView;

import com.torvavan.android.prayer.ui.views.activities.PrayerManualCityActivity;

public final class CitySearchListener implements SearchView.OnQueryTextListener {

    public final PrayerManualCityActivity activity;

    public CitySearchListener(PrayerManualCityActivity prayerManualCityActivity) {
        this.activity = prayerManualCityActivity;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        PrayerManualCityActivity prayerManualCityActivity = this.activity;
        prayerManualCityActivity.cityAdapter.filter(prayerManualCityActivity.getApplicationContext(), str);
        // Returning false tells SearchView the submit was not handled here, so its default action
        // still runs.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        PrayerManualCityActivity prayerManualCityActivity = this.activity;
        prayerManualCityActivity.cityAdapter.filter(prayerManualCityActivity.getApplicationContext(), str);
        return false;
    }
}
