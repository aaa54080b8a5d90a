/*
 * Sends every change and every submission of the search query to the filter of the manual country
 * screen's adapter, using the application context.
 */
package app.prayer2;

import androidx.appcompat.widget.SearchView;

import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity;

public final class CountrySearchListener implements SearchView.OnQueryTextListener {

    public final PrayerManualCountryActivity activity;

    public CountrySearchListener(PrayerManualCountryActivity prayerManualCountryActivity) {
        this.activity = prayerManualCountryActivity;
    }

    /**
     * Submitting and typing run the same filter, so the country list always matches the text
     * currently in the query.
     */
    @Override
    public final boolean onQueryTextSubmit(String str) {
        PrayerManualCountryActivity prayerManualCountryActivity = this.activity;
        prayerManualCountryActivity.countryAdapter.filter(prayerManualCountryActivity.getApplicationContext(), str);
        // Returning false leaves SearchView's default handling of the submit in place.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        PrayerManualCountryActivity prayerManualCountryActivity = this.activity;
        prayerManualCountryActivity.countryAdapter.filter(prayerManualCountryActivity.getApplicationContext(), str);
        return false;
    }
}
