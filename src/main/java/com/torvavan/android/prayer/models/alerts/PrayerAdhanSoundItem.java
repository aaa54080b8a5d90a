/*
 * Plain mutable holder that pairs an adhan Prayer with its display name, a sound's display name
 * and that sound's file name, all set by the one constructor.
 */
package com.torvavan.android.prayer.models.alerts;

import com.batoulapps.adhan.Prayer;

public class PrayerAdhanSoundItem {
    public Prayer prayer;
    public String prayerName;
    public String prayerSoundName;
    public String prayerSoundFileName;

    public PrayerAdhanSoundItem(Prayer prayer, String prayerName, String prayerSoundName, String prayerSoundFileName) {
        this.prayer = prayer;
        this.prayerName = prayerName;
        this.prayerSoundName = prayerSoundName;
        this.prayerSoundFileName = prayerSoundFileName;
    }
}
