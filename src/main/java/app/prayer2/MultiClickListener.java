/*
 * Handles a click on one of two unrelated targets, picked by mode. Mode 0 retries loading
 * countries on the manual country screen when the network is available, hiding the content and
 * showing the loader first. Any other mode toggles full screen on the Quran pager when the page
 * fragment is attached to one.
 */
package app.prayer2;

import android.content.Context;
import android.view.View;

import com.torvavan.android.LocaleAwareApplication;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity;
import com.garvalix.labs.androidquran.ui.activities.QuranPagerActivity;

import app.quran.page.QuranPageFragment;

public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MultiClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                int requestCode = PrayerManualCountryActivity.DEFAULT_ID;
                PrayerManualCountryActivity prayerManualCountryActivity = (PrayerManualCountryActivity) obj;
                Context applicationContext = prayerManualCountryActivity.getApplicationContext();
                // The application object must be a TorvavanApplication, or this cast throws before
                // the network check.
                boolean initialized = ((com.torvavan.android.TorvavanApplication) applicationContext).initialized;
                // Offline, the click has no effect and the current layout stays.
                if (LocaleAwareApplication.NetworkHelper.isNetworkAvailable(applicationContext)) {
                    prayerManualCountryActivity.binding.contentLayout.setVisibility(View.GONE);
                    prayerManualCountryActivity.binding.loader.setVisibility(View.VISIBLE);
                    prayerManualCountryActivity.loadCountries();
                    break;
                }
                break;
            default:
                QuranPageFragment quranPageFragment = (QuranPageFragment) obj;
                // The instanceof test also fails for a detached fragment, whose getActivity() is
                // null, so such clicks do nothing.
                if (quranPageFragment.getActivity() instanceof QuranPagerActivity) {
                    ((QuranPagerActivity) quranPageFragment.getActivity()).toggleFullScreen();
                    break;
                }
                break;
        }
    }
}
