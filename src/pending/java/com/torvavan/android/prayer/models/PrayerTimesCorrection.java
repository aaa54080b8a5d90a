package com.torvavan.android.prayer.models;

import q1.e_2;

public class PrayerTimesCorrection {
    public e_2 prayer;
    public String prayerName;
    /**
     * Accepts any int, negatives included; nothing here limits its range.
     */
    public int correctionValue;

    public PrayerTimesCorrection(e_2 prayer, String prayerName, int correctionValue) {
        this.prayer = prayer;
        this.prayerName = prayerName;
        this.correctionValue = correctionValue;
    }
}
