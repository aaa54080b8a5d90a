/*
 * Closes the manual country screen on click. It sets result code 0 before finishing, so a caller
 * that started the screen for a result receives that code.
 */
package app.prayer2;

import android.view.View;

import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity;

public final class CountryCloseListener implements View.OnClickListener {

    public final PrayerManualCountryActivity activity;

    public CountryCloseListener(PrayerManualCountryActivity prayerManualCountryActivity) {
        this.activity = prayerManualCountryActivity;
    }

    @Override
    public final void onClick(View view) {
        int requestCode = PrayerManualCountryActivity.DEFAULT_ID;
        PrayerManualCountryActivity prayerManualCountryActivity = this.activity;
        prayerManualCountryActivity.setResult(0);
        prayerManualCountryActivity.finish();
    }
}
