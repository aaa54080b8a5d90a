/*
 * Handles a click on one of two screens, picked by mode. Mode 0 retries loading the city list on
 * the manual city screen, and any other mode closes the tip screen. The stored activity must be of
 * the type the chosen mode casts it to, or onClick throws ClassCastException.
 */
package app.prayer2;

import android.content.Context;
import android.view.View;

import com.torvavan.android.LocaleAwareApplication;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCityActivity;
import com.torvavan.android.ui.views.activities.TorvavanTipActivity;

import app.tasks2.BaseTorvavanActivity;

public final class CityClickListener implements View.OnClickListener {
    /**
     * Only 0 is special; every other value takes the branch that finishes the activity.
     */
    public final int mode;
    public final BaseTorvavanActivity activity;

    public CityClickListener(BaseTorvavanActivity baseTorvavanActivity, int mode) {
        this.mode = mode;
        this.activity = baseTorvavanActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int requestCode = PrayerManualCityActivity.DEFAULT_ID;
                PrayerManualCityActivity prayerManualCityActivity = (PrayerManualCityActivity) this.activity;
                Context applicationContext = prayerManualCityActivity.getApplicationContext();
                // The application object must be a TorvavanApplication, or this cast throws before
                // the network check is reached.
                boolean initialized = ((com.torvavan.android.TorvavanApplication) applicationContext).initialized;
                // Offline, the click does nothing. Online, the permission layout is hidden, loading
                // is shown and cities are loaded again.
                if (LocaleAwareApplication.NetworkHelper.isNetworkAvailable(applicationContext)) {
                    prayerManualCityActivity.binding.contentLayout.setVisibility(View.GONE);
                    prayerManualCityActivity.binding.loader.setVisibility(View.VISIBLE);
                    prayerManualCityActivity.loadCities();
                    break;
                }
                break;
            default:
                ((TorvavanTipActivity) this.activity).finish();
                break;
        }
    }
}
