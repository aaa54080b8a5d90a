package com.torvavan.android.prayer.models;

import java.util.Date;

import q1.g_2;

/**
 * Pairs computed times with their date. Both fields are public and can be replaced independently.
 */
public class PrayerTimesForDate {
    public g_2 prayerTimes;
    public Date date;

    public PrayerTimesForDate(g_2 prayerTimes, Date date) {
        this.prayerTimes = prayerTimes;
        this.date = date;
    }
}
