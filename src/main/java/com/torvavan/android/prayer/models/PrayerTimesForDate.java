/*
 * Pairs an Adhan PrayerTimes result with the Date it belongs to, in public fields set by the
 * constructor.
 */
package com.torvavan.android.prayer.models;

import java.util.Date;

import com.batoulapps.adhan.PrayerTimes;

public class PrayerTimesForDate {
    public PrayerTimes prayerTimes;
    public Date date;

    public PrayerTimesForDate(PrayerTimes prayerTimes, Date date) {
        this.prayerTimes = prayerTimes;
        this.date = date;
    }
}
