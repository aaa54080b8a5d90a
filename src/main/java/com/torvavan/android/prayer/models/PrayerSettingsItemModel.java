/*
 * Describes one settings row by title, a view-type int, and a SettingsItemType whose fields hold
 * the row's display options.
 */
package com.torvavan.android.prayer.models;

public class PrayerSettingsItemModel {
    public SettingsItemType settingsItemType;
    public String title;
    public int itemViewType;

    public PrayerSettingsItemModel(String title, int itemViewType, SettingsItemType settingsItemType) {
        this.title = title;
        this.itemViewType = itemViewType;
        this.settingsItemType = settingsItemType;
    }

    public enum SettingsItemType {
        QIBLA, QIBLA_DIRECTION, PRAYER, NOTIFICATIONS, LOCATION, CURRENT_LOCATION,
        AUTO_LOCATION, MANUAL_LOCATION, CALCULATION, AUTOMATIC_CALCULATION, CALCULATION_METHOD,
        JURISTIC_METHOD, DAYLIGHT_SAVING_TIME, MANUAL_CORRECTION, HIGHER_LATITUDE, HIJRI_DATE,
        HIJRI_DATE_CORRECTION, NUMBER_FORMAT, NUMBER_FORMAT_SELECTION, ALARM_CLOCK,
        USE_ALARM_CLOCK, ALARM_CLOCK_DESCRIPTION;

        /**
         * These are instance fields of enum constants, and each constant exists once per process.
         * Writing CALCULATION.hasSwitch = true therefore changes it for every row that uses
         * CALCULATION until it is written again. By default a row shows only a title and has empty
         * texts.
         */
        public boolean hasTitle = true;
        public boolean hasStartIcon = false;
        public boolean hasSubTitle = false;
        public String subTitleText = "";
        public boolean hasSwitch = false;
        public boolean enableSwitch = false;
        public boolean hasEndText = false;
        public String endText = "";
        public boolean showLocationLoader = false;
    }
}
