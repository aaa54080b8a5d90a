package callbacks;

import androidx.fragment.app.Fragment;

/**
 * The listener of PrayerListAdapter: it holds the day page (PrayerDayFragment) whose rows the
 * adapter shows; the row and bell click listeners reach the page and its parent through it.
 */
public final class PrayerItemCallback {
    public final Fragment fragment;

    public PrayerItemCallback(Fragment fragment) {
        this.fragment = fragment;
    }
}
