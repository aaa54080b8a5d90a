/*
 * Represents one prayer row: the Adhan Prayer, its display name, a PrayerTime of preformatted
 * strings and a focus flag. The no-argument constructor leaves prayer, name and time null, so the
 * getters return null until the setters run.
 */
package com.torvavan.android.prayer.models;

import com.batoulapps.adhan.Prayer;

public class PrayerItem {
    private Prayer prayer;
    private String prayerName;
    private PrayerTime prayerTime;
    /**
     * Starts false with either constructor; isFocused reads it and setHasFocus writes it.
     */
    private boolean hasFocus = false;

    public PrayerItem() {
    }

    public Prayer getPrayer() {
        return prayer;
    }

    public String getPrayerName() {
        return prayerName;
    }

    public PrayerTime getPrayerTime() {
        return prayerTime;
    }

    public boolean isFocused() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public void setPrayer(Prayer prayer) {
        this.prayer = prayer;
    }

    public void setPrayerName(String prayerName) {
        this.prayerName = prayerName;
    }

    public void setPrayerTime(PrayerTime prayerTime) {
        this.prayerTime = prayerTime;
    }

    public PrayerItem(Prayer prayer, String prayerName, PrayerTime prayerTime) {
        this.prayer = prayer;
        this.prayerName = prayerName;
        this.prayerTime = prayerTime;
    }

    /**
     * The four fields are package-private with no setters, so outside this package only the
     * four-argument constructor sets them, and the no-argument one leaves all four null. Nothing
     * parses them or checks that hour, minute, time and am_pm agree.
     */
    public static class PrayerTime {
        String hour;
        String minute;
        String time;
        String am_pm;

        public PrayerTime() {
        }

        public String getAm_pm() {
            return am_pm;
        }

        public String getHour() {
            return hour;
        }

        public String getMinute() {
            return minute;
        }

        public String getTime() {
            return time;
        }

        public PrayerTime(String hour, String minute, String time, String am_pm) {
            this.hour = hour;
            this.minute = minute;
            this.time = time;
            this.am_pm = am_pm;
        }
    }
}
