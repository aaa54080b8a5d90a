/*
 * Holds one manual per-prayer correction: the Adhan Prayer, its display name and an int
 * correctionValue, stored as given in public fields with no range limit.
 */
package com.torvavan.android.prayer.models;

import com.batoulapps.adhan.Prayer;

public class PrayerTimesCorrection {
    public Prayer prayer;
    public String prayerName;
    public int correctionValue;

    public PrayerTimesCorrection(Prayer prayer, String prayerName, int correctionValue) {
        this.prayer = prayer;
        this.prayerName = prayerName;
        this.correctionValue = correctionValue;
    }
}
