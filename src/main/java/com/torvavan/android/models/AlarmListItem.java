/*
 * Mutable holder for one alarm's id, hour, minute and enabled flag, read and written through plain
 * getters and setters, with no validation between the values.
 */
package com.torvavan.android.models;

public class AlarmListItem {

    /**
     * Leaves every field at its Java default: id, hour and minute are 0 and the alarm is disabled.
     * Callers then fill it through the setters.
     */
    public AlarmListItem() { }

    private int alarmId;
    private int alarmHour;
    private int alarmMinute;
    private boolean alarmEnabled;


    public int getAlarmHour() {
        return alarmHour;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public boolean isAlarmEnabled() {
        return alarmEnabled;
    }

    public void setAlarmEnabled(boolean alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }

    /**
     * Any int is stored as given; nothing here keeps the hour within 0 to 23 or the minute within
     * 0 to 59.
     */
    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    /**
     * Sets all four fields at once, so the item is complete without any further setter calls.
     */
    public AlarmListItem(int alarmId, int alarmHour, int alarmMinute, boolean alarmEnabled) {
        this.alarmId = alarmId;
        this.alarmHour=alarmHour;
        this.alarmMinute=alarmMinute;
        this.alarmEnabled=alarmEnabled;
    }
}
