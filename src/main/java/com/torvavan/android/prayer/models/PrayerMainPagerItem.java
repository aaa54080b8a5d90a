/*
 * Pairs the date shown on one pager page with the index of its focused prayer. final fixes only
 * the Date reference: getPrayerDate returns that same mutable Date, and the index accepts any int.
 */
package com.torvavan.android.prayer.models;

import java.util.Date;

public class PrayerMainPagerItem {
    private final Date prayerDate;
    private int focusedPrayerIndex;

    public PrayerMainPagerItem(Date prayerDate, int focusedPrayerIndex) {
        this.prayerDate = prayerDate;
        this.focusedPrayerIndex = focusedPrayerIndex;
    }

    public int getFocusedPrayerIndex() {
        return focusedPrayerIndex;
    }

    public Date getPrayerDate() {
        return prayerDate;
    }

    public void setFocusedPrayerIndex(int focusedPrayerIndex) {
        this.focusedPrayerIndex = focusedPrayerIndex;
    }
}
