/*
 * Runnable that rebuilds the prayer settings list. When the screen's recycler view holds a
 * PrayerSettingsAdapter, it replaces the adapter's items with a fresh buildSettingsItems result
 * and redraws every row.
 */
package app.prayer2;

import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsActivity;

import app.ui.settings.PrayerSettingsAdapter;

public final class SettingsAdapterRefresher implements Runnable {

    public final PrayerSettingsActivity activity;

    public SettingsAdapterRefresher(PrayerSettingsActivity prayerSettingsActivity) {
        this.activity = prayerSettingsActivity;
    }

    @Override
    public final void run() {
        PrayerSettingsActivity prayerSettingsActivity = this.activity;
        // With no adapter, or an adapter of another type, the run does nothing.
        if (prayerSettingsActivity.binding.recyclerView.getAdapter() instanceof PrayerSettingsAdapter) {
            PrayerSettingsAdapter prayerSettingsAdapter = (PrayerSettingsAdapter) prayerSettingsActivity.binding.recyclerView.getAdapter();
            prayerSettingsAdapter.items = prayerSettingsActivity.buildSettingsItems();
            prayerSettingsAdapter.notifyDataSetChanged();
        }
    }
}
