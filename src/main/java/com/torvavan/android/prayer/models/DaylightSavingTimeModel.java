/*
 * Describes one daylight-saving option by title, string id, public selection flag and one of three
 * DaylightSavingTime values; the enum only names the choice and applies no hour offset itself.
 */
package com.torvavan.android.prayer.models;

public class DaylightSavingTimeModel {
    public String title;
    public String id;
    public boolean isSelected;
    public DaylightSavingTime type;

    public DaylightSavingTimeModel(String title, String id, boolean isSelected, DaylightSavingTime type) {
        this.title = title;
        this.id = id;
        this.isSelected = isSelected;
        this.type = type;
    }

    public enum DaylightSavingTime {
        AUTOMATIC, PLUS_HOUR, MINUS_HOUR
    }
}
