package com.torvavan.android.prayer.models.alerts;

/**
 * One adhan sound of the sound picker (from sounds.json): its id, its name in the UI language and
 * its file name (the value stored for a prayer's sound); isSelected marks the prayer's current sound.
 */
public class PrayerSoundItem {
    public String id;
    public String name;
    public String fileName;
    public boolean isSelected;

    public PrayerSoundItem(String id, String name, String fileName) {
        this.id = id;
        this.name = name;
        this.fileName = fileName;
    }
}
