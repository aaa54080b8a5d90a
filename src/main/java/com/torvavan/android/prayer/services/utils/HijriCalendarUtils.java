/*
 * Static date helpers. They build today's Calendar at a given time, optionally moved back by a
 * named offset for alarms, and name Hijri months in Arabic or English. They also produce a run of
 * dates for a pager and test whether a date falls in Ramadan under the Umm al-Qura Islamic
 * calendar. Helpers that need the current time read the device clock and default time zone at call
 * time, so their results change across midnight.
 */
package com.torvavan.android.prayer.services.utils;

import android.icu.util.IslamicCalendar;
import android.os.Build;

import com.torvavan.android.prayer.models.PrayerMainPagerItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.time4j.PlainDate;
import net.time4j.calendar.HijriCalendar;
import net.time4j.calendar.HijriMonth;

public final class HijriCalendarUtils {

    /**
     * Milliseconds keep their value from the moment of the call, so two calls with the same hour
     * and minute can differ by under a second.
     */
    public static Calendar calendarAtTime(int hourOfDay, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        return cal;
    }

    /**
     * Months are 1-based, with 1 for Muharram through 12. Any other value, including 0, returns an
     * empty string.
     */
    public static String hijriMonthName(int month, boolean isArabic) {
        switch (month) {
            case 1:
                if (isArabic) {
                    return "محرم";
                } else
                    return "Muharram";
            case 2:
                if (isArabic) {
                    return "صفر";
                } else
                    return "Safar";
            case 3:
                if (isArabic) {
                    return "ربيع الأول";
                } else
                    return "Rabi al-Awwal";
            case 4:
                if (isArabic) {
                    return "ربيع الآخر";
                } else
                    return "Rabi al-Akhir";
            case 5:
                if (isArabic) {
                    return "جمادى الأول";
                } else
                    return "Jumada I";
            case 6:
                if (isArabic) {
                    return "جمادى الآخر";
                } else
                    return "Jumada II";
            case 7:
                if (isArabic) {
                    return "رجب";
                } else
                    return "Rajab";
            case 8:
                if (isArabic) {
                    return "شعبان";
                } else
                    return "Shaaban";
            case 9:
                if (isArabic) {
                    return "رمضان";
                } else
                    return "Ramadan";
            case 10:
                if (isArabic) {
                    return "شوال";
                } else
                    return "Shawwal";
            case 11:
                if (isArabic) {
                    return "ذو القعده";
                } else
                    return "Dhu al-Qidah";
            case 12:
                if (isArabic) {
                    return "ذو الحجة";
                } else
                    return "Dhu al-Hijjah";
        }
        return "";
    }

    public static Calendar currentCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        return cal;
    }

    /**
     * Backs up six days, then adds one day before each item. The loop runs i from 0 to 10
     * inclusive, so it makes 11 items spanning five days ago to five days ahead, with today at
     * index 5.
     */
    public static ArrayList<PrayerMainPagerItem> buildDatePagerItems() {
        ArrayList<PrayerMainPagerItem> datePagerItems = new ArrayList<>();

        int pagerItemCount = 10;
        Calendar calendar = HijriCalendarUtils.currentCalendar();

        calendar.add(Calendar.DAY_OF_YEAR, -5);
        calendar.add(Calendar.DAY_OF_YEAR, -1);

        for (int i = 0; i <= pagerItemCount; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            // getTime returns a new Date each time, so items do not share the calendar that keeps
            // moving.
            PrayerMainPagerItem prayerMainPagerItem = new PrayerMainPagerItem(calendar.getTime(), -1);
            datePagerItems.add(prayerMainPagerItem);
        }

        return datePagerItems;
    }

    /**
     * Only the six exact strings shift the time; any other offset leaves the alarm at hour:minute.
     * A null offset throws, because the String switch calls hashCode. For example, 05:10 with "15
     * Minutes" gives 04:55, and 00:10 with "30 Minutes" rolls back to 23:40 of the previous day.
     */
    public static Calendar alarmCalendarBefore(int hour, int minute, String offset) {
        Calendar alarmCalendar = calendarAtTime(hour, minute);

        switch (offset) {
            case "5 Minutes":
                alarmCalendar.add(Calendar.MINUTE, -5);
                break;
            case "10 Minutes":
                alarmCalendar.add(Calendar.MINUTE, -10);
                break;
            case "15 Minutes":
                alarmCalendar.add(Calendar.MINUTE, -15);
                break;
            case "20 Minutes":
                alarmCalendar.add(Calendar.MINUTE, -20);
                break;
            case "25 Minutes":
                alarmCalendar.add(Calendar.MINUTE, -25);
                break;
            case "30 Minutes":
                alarmCalendar.add(Calendar.MINUTE, -30);
                break;
        }

        return alarmCalendar;
    }

    /**
     * Adds one day to the current moment and keeps the time of day, so the result is this time
     * tomorrow, not tomorrow's midnight.
     */
    public static Date tomorrowDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = cal.getTime();
        return tomorrow;
    }

    public static boolean isRamadan(Date date) {
        // android.icu's IslamicCalendar exists only from API 24 (N). Older devices use Time4J,
        // which also applies the Umm al-Qura variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale islamicChronologyLocale = Locale.ENGLISH;
            IslamicCalendar ic = new IslamicCalendar(islamicChronologyLocale);
            ic.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
            ic.setTime(date);
            // ICU MONTH is 0-based, hence the +1 before comparing with 9.
            int month = ic.get(IslamicCalendar.MONTH) + 1;
            return month == 9;
        } else {
            Calendar myCal = Calendar.getInstance(Locale.ENGLISH);
            myCal.setTime(date);

            // Calendar.MONTH is 0-based while PlainDate.of takes 1-based months. Only the local
            // year, month and day reach Time4J, so the time of day is dropped.
            PlainDate gdate = PlainDate.of(myCal.get(Calendar.YEAR), myCal.get(Calendar.MONTH) + 1, myCal.get(Calendar.DAY_OF_MONTH));
            return gdate.transform(HijriCalendar.class, HijriCalendar.VARIANT_UMALQURA).getMonth() == HijriMonth.RAMADAN;
        }
    }
}
