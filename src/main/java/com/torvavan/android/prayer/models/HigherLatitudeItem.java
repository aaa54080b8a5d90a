/*
 * Describes one high-latitude rule option by title, selection flag, string id and a
 * CustomHighLatitudeRule value from this file's own enum, not an Adhan type.
 */
package com.torvavan.android.prayer.models;

public class HigherLatitudeItem {
    public String title;
    public boolean isSelected;
    public String id;
    public CustomHighLatitudeRule type;

    public HigherLatitudeItem(String title, boolean isSelected, String id, CustomHighLatitudeRule type) {
        this.title = title;
        this.isSelected = isSelected;
        this.id = id;
        this.type = type;
    }

    public enum CustomHighLatitudeRule {
        middleOfTheNight, seventhOfTheNight, twilightAngle, none
    }
}
