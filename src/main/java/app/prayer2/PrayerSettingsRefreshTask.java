/*
 * Runs against PrayerSettingsActivity and returns at once unless the recycler holds a
 * PrayerSettingsAdapter. Auto-location is switched off before pendingRequestCode is checked. The
 * row at pendingRequestCode gets its switch disabled. The row just above it stops its loader and
 * shows the display location as end text, and both rows are redrawn in one range update.
 */
package app.prayer2;

import app.location.LocationPrefs;
import app.ui.settings.PrayerSettingsAdapter;
import com.torvavan.android.prayer.models.PrayerSettingsItemModel;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsActivity;

/**
 * Disables auto-location and updates the two location items of the settings list.
 */
public final class PrayerSettingsRefreshTask implements Runnable {

    public final PrayerSettingsActivity activity;

    public PrayerSettingsRefreshTask(PrayerSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PrayerSettingsActivity a = activity;
        if (!(a.binding.recyclerView.getAdapter() instanceof PrayerSettingsAdapter)) {
            return;
        }
        LocationPrefs.getInstance().getClass();
        LocationPrefs.setAutoLocationEnabled(a.getApplicationContext(), false);

        LocationPrefs.getInstance().getClass();
        String displayLocation = LocationPrefs.getDisplayLocation(a.getApplicationContext());
        PrayerSettingsAdapter pendingAdapter = (PrayerSettingsAdapter) a.binding.recyclerView.getAdapter();
        int requestCode = a.pendingRequestCode;

        // At zero or below, auto-location is already off but no row changes; at zero the row above
        // would be index -1.
        if (requestCode <= 0) {
            pendingAdapter.getClass();
            return;
        }

        PrayerSettingsItemModel selectedItem = (PrayerSettingsItemModel) pendingAdapter.items.get(requestCode);
        selectedItem.settingsItemType.enableSwitch = false;

        // The pre-decrement makes requestCode the first of the two rows. For example,
        // pendingRequestCode 5 updates rows 5 and 4, and the range (4, 2) redraws rows 4 and 5.
        PrayerSettingsItemModel nextItem = (PrayerSettingsItemModel) pendingAdapter.items.get(--requestCode);
        nextItem.settingsItemType.showLocationLoader = false;
        nextItem.settingsItemType.endText = displayLocation;

        // refresh both updated rows
        pendingAdapter.notifyItemRangeChanged(requestCode, 2);
    }
}
