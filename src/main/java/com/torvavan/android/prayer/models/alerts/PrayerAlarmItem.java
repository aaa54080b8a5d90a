/*
 * Immutable value for one prayer's alarm: the hour and minute as separate numbers, a preformatted
 * time string, and whether the alarm is enabled. Only getters expose these values.
 */
package com.torvavan.android.prayer.models.alerts;

import com.batoulapps.adhan.Prayer;

public class PrayerAlarmItem {
    private final Prayer prayer;
    private final int alarmHour;
    private final int alarmMinute;
    /**
     * This string is stored beside alarmHour and alarmMinute rather than derived from them here,
     * so callers must keep the text and the numbers in agreement.
     */
    private final String alarmFormatTime;
    private final boolean isEnabled;

    public PrayerAlarmItem(Prayer prayer, int alarmHour, int alarmMinute, String alarmFormatTime, boolean isEnabled) {
        this.prayer = prayer;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.alarmFormatTime = alarmFormatTime;
        this.isEnabled = isEnabled;
    }

    public String getAlarmFormatTime() {
        return alarmFormatTime;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public Prayer getPrayer() {
        return prayer;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
