/*
 * Computes, formats and schedules prayer times for the saved location. Times come from the Adhan
 * library's PrayerTimes, or, when the country is Kuwait and automatic calculation is on, from a
 * stored table of KuwaitPrayer entries holding HHmm strings. Settings come from SharedPreferences:
 * automatic mode reads per-country keys, manual mode reads fixed keys plus per-prayer minute
 * corrections, and calculatePrayerTimes turns them into CalculationParameters. Times display in
 * the MANUAL_TIME_ZONE preference when set, else the device zone, and getAdhanTime shifts instants
 * so their wall-clock matches that zone. The shared instance's context must be assigned before any
 * method reads preferences or resources, and computeCountdown combines these lookups into one
 * countdown or count-up result for a listener.
 */
package app.location;

import app.crashlytics.analytics.ErrorReporter;
import app.ui.LocaleUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.icu.util.IslamicCalendar;
import android.location.Location;
import android.os.Build;
import android.text.format.DateUtils;

import com.torvavan.android.prayer.models.CalculationMethod;
import com.torvavan.android.prayer.models.CalculationMethodModel;
import com.torvavan.android.prayer.models.DaylightSavingTimeModel;
import com.torvavan.android.prayer.models.HigherLatitudeItem;
import com.torvavan.android.prayer.models.JuristicMethod;
import com.torvavan.android.prayer.models.PrayerItem;
import com.torvavan.android.prayer.models.PrayerTimesForDate;
import com.torvavan.android.prayer.models.alerts.PrayerAlarmItem;
import com.torvavan.android.prayer.models.db.KuwaitPrayer;
import com.torvavan.android.prayer.services.utils.HijriCalendarUtils;
import com.torvavan.android.prayer.services.utils.PrayerNames;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.services.utils.SyderioUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.time4j.CalendarUnit;
import net.time4j.PlainDate;
import net.time4j.calendar.HijriCalendar;
import net.time4j.format.expert.ChronoFormatter;
import net.time4j.format.expert.PatternType;

import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.HighLatitudeRule;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.Prayer;
import com.batoulapps.adhan.PrayerAdjustments;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

/**
 * Holds no prayer data of its own, only the shared instance and a context, so every call re-reads
 * preferences and recomputes from the current stored settings.
 */
public final class PrayerTimesManager {
    /**
     * Created lazily by getInstance; several methods read settings through this shared object
     * rather than through this, so its context must be set even when another instance is in use.
     */
    public static PrayerTimesManager instance;
    /**
     * Supplies SharedPreferences and resources to nearly every method; getInstance never assigns
     * it, so the caller must set it before use or those methods throw NullPointerException.
     */
    public Context context;

    /**
     * Creates the instance without a context on the first call; later calls return the same
     * object.
     */
    public static PrayerTimesManager getInstance() {
        if (instance == null) {
            instance = new PrayerTimesManager();
        }
        return instance;
    }

    /**
     * Returns the next prayer still ahead of time j in the Kuwait table by walking back from Isha:
     * the first prayer found already passed yields the one after it. A time equal to j counts as
     * passed. Example: Dhuhr at 11:50 passed and Asr at 15:10 still ahead gives ASR. Once Isha has
     * passed it returns NONE, and before Fajr it returns FAJR. Each check parses the table entry
     * again through getKuwaitPrayerTime.
     */
    public static Prayer getCurrentPrayer(List<KuwaitPrayer> kuwaitPrayerTimes, Date date, long j) {
        Prayer prayer = Prayer.ISHA;
        if (getKuwaitPrayerTime(kuwaitPrayerTimes, date, prayer).getTime() - j <= 0) {
            return Prayer.NONE;
        }
        Prayer prayer2 = Prayer.MAGHRIB;
        if (getKuwaitPrayerTime(kuwaitPrayerTimes, date, prayer2).getTime() - j <= 0) {
            return prayer;
        }
        Prayer prayer3 = Prayer.ASR;
        if (getKuwaitPrayerTime(kuwaitPrayerTimes, date, prayer3).getTime() - j <= 0) {
            return prayer2;
        }
        Prayer prayer4 = Prayer.DHUHR;
        if (getKuwaitPrayerTime(kuwaitPrayerTimes, date, prayer4).getTime() - j <= 0) {
            return prayer3;
        }
        Prayer prayer5 = Prayer.SUNRISE;
        if (getKuwaitPrayerTime(kuwaitPrayerTimes, date, prayer5).getTime() - j <= 0) {
            return prayer4;
        }
        Prayer prayer6 = Prayer.FAJR;
        if (getKuwaitPrayerTime(kuwaitPrayerTimes, date, prayer6).getTime() - j <= 0) {
            return prayer5;
        }
        return prayer6;
    }

    /**
     * kuwaitPrayerTimes is indexed by PrayerPreferences.getPrayerIndex(prayer). The result is that
     * entry's HHmm time, set on currentDate's calendar day in the default zone.
     */
    public static Date getKuwaitPrayerTime(List<KuwaitPrayer> kuwaitPrayerTimes, Date currentDate, Prayer prayer) {
        try {
            KuwaitPrayer kuwaitPrayer = kuwaitPrayerTimes.get(PrayerPreferences.getPrayerIndex(prayer));
            // A time string shorter than four characters makes getHour2 return an empty string, so
            // parseInt throws and the catch below returns the fallback date.
            int parseInt = Integer.parseInt(getHour2(kuwaitPrayer.time));
            int parseInt2 = Integer.parseInt(getMinute2(kuwaitPrayer.time));
            // Copies currentDate, then overwrites Calendar.HOUR_OF_DAY, MINUTE and SECOND (fields
            // 11, 12 and 13). Milliseconds stay as they were in currentDate. Example: currentDate
            // 09:12:44.500 with time "1530" gives 15:30:00.500 on that day.
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(currentDate.getTime());
            instance.set(11, parseInt);
            instance.set(12, parseInt2);
            instance.set(13, 0);
            return instance.getTime();
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            return currentDate == null ? new Date() : currentDate;
        }
    }

    /**
     * Takes the first two characters of an HHmm string, so "0415" gives "04". Strings under four
     * characters give an empty string, which Integer.parseInt rejects, and each caller here
     * catches that exception. A null string throws NullPointerException.
     */
    public static String getHour2(String str) {
        return str.length() < 4 ? "" : str.substring(0, 2);
    }

    /**
     * Takes the third and fourth characters, so "0415" gives "15", under the same length rule as
     * getHour2.
     */
    public static String getMinute2(String str) {
        return str.length() < 4 ? "" : str.substring(2, 4);
    }

    public final String getResourceString(int i) {
        return this.context.getResources().getString(i);
    }

    /**
     * Returns the first label when date falls today, the second when date minus one day is today
     * (so date is tomorrow), the third when date plus one day is today (so date is yesterday), and
     * an empty string otherwise. isToday compares device-local calendar days, not days in the
     * manual time zone.
     */
    public final String getRelativeDayLabel(Date date) {
        if (DateUtils.isToday(date.getTime())) {
            return this.context.getString(2131886776);
        }
        if (DateUtils.isToday(date.getTime() - TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS))) {
            return this.context.getString(2131886777);
        }
        return DateUtils.isToday(date.getTime() + TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)) ? this.context.getString(2131886809) : "";
    }

    /**
     * The day number uses the number-format locale, so its digits follow that setting, and the
     * long month name uses the saved language locale. Arabic puts the day first, for example "5
     * March" against "March 5". The device zone is used here, not MANUAL_TIME_ZONE.
     */
    public final String formatGregorianDate(Date date) {
        boolean isArabic = LocaleUtils.isArabic(this.context);
        Locale lang = LocaleUtils.getSavedLocale(this.context);
        Locale locale = LocaleUtils.getNumberFormatLocale(this.context);
        SimpleDateFormat day = new SimpleDateFormat("d", locale);
        Calendar gregorian = Calendar.getInstance();
        gregorian.setTime(date);
        String format = day.format(gregorian.getTime());
        String format2 = gregorian.getDisplayName(Calendar.MONTH, Calendar.LONG, lang);
        if (isArabic) {
            return format + " " + format2;
        }
        return format2 + " " + format;
    }

    /**
     * Returns only the day and month name of the Umm al-Qura Hijri date for the given Gregorian
     * date, shifted by the stored Hijri correction in days. The day comes first for Arabic and the
     * month first otherwise.
     */
    public final String formatHijriDate(Date date) {
        boolean isArabic = LocaleUtils.isArabic(this.context);
        Locale startingHijri = LocaleUtils.getSavedLocale(this.context);
        Locale forString = LocaleUtils.getNumberFormatLocale(this.context);
        Calendar gregorian = Calendar.getInstance();
        gregorian.setTime(date);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IslamicCalendar hijra = new IslamicCalendar(startingHijri);
            hijra.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
            hijra.setTime(gregorian.getTime());
            int i = hijra.get(Calendar.DATE);
            // Setting DATE to the day plus the correction lets the calendar carry out-of-range
            // days into the neighbouring month, so day and month are read back only after the set.
            // Example: day 29 with a correction of 2 in a 29-day month reads back as day 2 of the
            // next month. The correction is read through the shared instance.
            hijra.set(Calendar.DATE, getInstance().getHijriCorrection() + i);
            int i2 = hijra.get(Calendar.DATE);
            // Calendar.MONTH is zero-based, hence the +1 before the month-name lookup.
            String hijriMonthName = HijriCalendarUtils.hijriMonthName(hijra.get(Calendar.MONTH) + 1, isArabic);
            if (isArabic) {
                return String.format(forString, "%d %s", i2, hijriMonthName);
            }
            return String.format(forString, "%s %d", hijriMonthName, i2);
        }
        // Older platforms have no IslamicCalendar, so Time4J does the Umm al-Qura conversion
        ChronoFormatter.Builder<HijriCalendar> dayBuilder = ChronoFormatter.setUp(HijriCalendar.family(), forString);
        dayBuilder.addPattern("d", PatternType.CLDR);
        ChronoFormatter<HijriCalendar> dayFormatter = dayBuilder.build();
        // Month names use the saved language locale while the day number uses the number-format
        // locale, as in the branch above.
        ChronoFormatter.Builder<HijriCalendar> monthBuilder = ChronoFormatter.setUp(HijriCalendar.family(), startingHijri);
        monthBuilder.addPattern("MMMM", PatternType.CLDR);
        ChronoFormatter<HijriCalendar> monthFormatter = monthBuilder.build();
        // Builds a plain date from the device-zone Gregorian fields, with MONTH made one-based,
        // and adds the correction before conversion. A correction of -1 therefore shows the Hijri
        // date of the previous Gregorian day.
        PlainDate plainDate = PlainDate.of(gregorian.get(Calendar.YEAR), gregorian.get(Calendar.MONTH) + 1, gregorian.get(Calendar.DATE))
                .plus(getInstance().getHijriCorrection(), CalendarUnit.DAYS);
        HijriCalendar hijri = plainDate.transform(HijriCalendar.class, HijriCalendar.VARIANT_UMALQURA);
        String day = dayFormatter.format(hijri);
        String month = monthFormatter.format(hijri);
        if (isArabic) {
            return day + " " + month;
        }
        return month + " " + day;
    }

    /**
     * Uses the saved language locale, which decides texts such as the am/pm marker; the zone rule
     * is the one in createDateFormatWithZone.
     */
    public final SimpleDateFormat createDateFormat(String str) {
        return createDateFormatWithZone(str, LocaleUtils.getSavedLocale(this.context));
    }

    /**
     * Every formatter here that shows a prayer time is built through this method. Times therefore
     * display in the MANUAL_TIME_ZONE preference when it is non-empty and in the device default
     * zone otherwise. An ID that TimeZone.getTimeZone does not recognize yields GMT.
     */
    public final SimpleDateFormat createDateFormatWithZone(String str, Locale locale) {
        SimpleDateFormat formatter = new SimpleDateFormat(str, locale);
        String manualTimeZoneIdString = SyderioUtils.getPreferences(this.context).getString("MANUAL_TIME_ZONE", "");
        formatter.setTimeZone(manualTimeZoneIdString.equals("") ? TimeZone.getDefault() : TimeZone.getTimeZone(manualTimeZoneIdString));
        return formatter;
    }

    /**
     * Returns the library time for prayer, moved so that its wall-clock reading in the device zone
     * equals its reading in the display zone. It formats the time in the display zone and parses
     * the text back in the default zone. Example: Fajr at 02:00 UTC, display zone UTC+3 and device
     * zone UTC+1 give the text 05:00:00, which parses as 05:00 at UTC+1, that is 04:00 UTC.
     * Milliseconds are dropped.
     */
    public final Date getAdhanTime(PrayerTimes prayerTimes, Prayer prayer) {
        Date date = null;
        try {
            SimpleDateFormat formatter = createDateFormat("MMM dd, yyyy hh:mm:ss aaa");
            Date date2 = null;
            // NONE, or any value outside the six times, leaves date2 null, and the method then
            // returns null.
            switch (prayer) {
                case FAJR:
                    date2 = prayerTimes.fajr;
                    break;
                case SUNRISE:
                    date2 = prayerTimes.sunrise;
                    break;
                case DHUHR:
                    date2 = prayerTimes.dhuhr;
                    break;
                case ASR:
                    date2 = prayerTimes.asr;
                    break;
                case MAGHRIB:
                    date2 = prayerTimes.maghrib;
                    break;
                case ISHA:
                    date2 = prayerTimes.isha;
                    break;
                default:
                    break;
            }
            date = date2;
            // This parsing formatter has no zone set, so it reads the text in the device default
            // zone. Both formatters share the saved locale, so month and am/pm texts round-trip.
            SimpleDateFormat formatter2 = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aaa", LocaleUtils.getSavedLocale(this.context));
            if (date == null) {
                return date;
            }
            return formatter2.parse(formatter.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return date;
        }
    }

    /**
     * Defaults to true, so automatic per-country settings apply until the user turns them off.
     */
    public final boolean isAutomaticCalculationEnabled() {
        return SyderioUtils.getPreferences(this.context).getBoolean("IS_AUTOMATIC_CALCULATION_ENABLED_KEY", true);
    }

    /**
     * An alarm counts as enabled unless the stored adhan sound for that prayer is exactly "OFF".
     */
    public final boolean isAlarmEnabled(Prayer prayer) {
        return !PrayerPreferences.getAdhanSound(this.context, prayer).equals("OFF");
    }

    /**
     * Kuwait times come from the stored table only when the country code is KW in any letter case
     * and automatic calculation is on; otherwise the Adhan calculation is used.
     */
    public final boolean isKuwaitCalculation() {
        return PrayerPreferences.getCountryCode(this.context).equalsIgnoreCase("KW") && isAutomaticCalculationEnabled();
    }

    /**
     * Returns true only once the current time is more than i minutes past today's Isha. Example:
     * Isha at 19:30 with i = 30 gives false through 20:00 and true after. An empty Kuwait table,
     * no calculated times or any exception give false.
     */
    public final boolean isInPrayerWindow(int i) {
        try {
            if (isKuwaitCalculation()) {
                // Loads today's stored table; the Isha entry is found through the same
                // prayer-to-index mapping that getKuwaitPrayerTime uses.
                List<KuwaitPrayer> kuwaitPrayerTimes = PrayerPreferences.getLocalPrayerTimes(this.context, new Date());
                if (kuwaitPrayerTimes.isEmpty()) {
                    return false;
                }
                int ishaIndex = PrayerPreferences.getPrayerIndex(Prayer.ISHA);
                int parseInt = Integer.parseInt(getHour2(kuwaitPrayerTimes.get(ishaIndex).time));
                int parseInt2 = Integer.parseInt(getMinute2(kuwaitPrayerTimes.get(ishaIndex).time));
                if (HijriCalendarUtils.currentCalendar().getTimeInMillis()
                        <= HijriCalendarUtils.calendarAtTime(parseInt, parseInt2).getTimeInMillis()
                        + TimeUnit.MILLISECONDS.convert((long) i, TimeUnit.MINUTES)) {
                    return false;
                }
            } else {
                // Compares against the library's Isha instant directly, without the display-zone
                // shift that getAdhanTime applies.
                PrayerTimesForDate calculatePrayerTimes = calculatePrayerTimes(new Date());
                if (calculatePrayerTimes.prayerTimes == null) {
                    return false;
                }
                if (HijriCalendarUtils.currentCalendar().getTimeInMillis()
                        <= calculatePrayerTimes.prayerTimes.isha.getTime() + TimeUnit.MILLISECONDS.convert((long) i, TimeUnit.MINUTES)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Zeroes the six per-prayer minute corrections that the manual path of calculatePrayerTimes
     * adds. apply updates memory at once and writes to disk in the background.
     */
    public final void resetCorrections() {
        SharedPreferences.Editor edit = SyderioUtils.getPreferences(this.context).edit();
        edit.putInt("FAJR_CORRECTION_VALUE", 0);
        edit.putInt("SUNRISE_CORRECTION_VALUE", 0);
        edit.putInt("DHUHR_CORRECTION_VALUE", 0);
        edit.putInt("ASR_CORRECTION_VALUE", 0);
        edit.putInt("MAGHRIB_CORRECTION_VALUE", 0);
        edit.putInt("ISHA_CORRECTION_VALUE", 0);
        edit.apply();
    }

    /**
     * Works out what the countdown shows and reports it through listener. With prayer null, it
     * counts up from the latest passed prayer during that prayer's first 1500 seconds (25 minutes)
     * and otherwise counts down to the next prayer. With a given prayer, it counts relative to
     * that prayer only. The Adhan path reads prayerTimes, the Kuwait path reads kuwaitPrayerTimes
     * on currentDate's day, and the clock is read afresh at several steps.
     */
    public final void computeCountdown(PrayerTimes prayerTimes, Prayer prayer, List<KuwaitPrayer> kuwaitPrayerTimes, Date currentDate, PrayerCountdownListener listener) {
        Prayer prayer3 = prayer;
        boolean isKuwait = isKuwaitCalculation();
        Prayer prayer4 = Prayer.FAJR;
        Prayer prayer5 = Prayer.SUNRISE;
        Prayer prayer6 = Prayer.DHUHR;
        Prayer prayer7 = Prayer.ASR;
        Prayer prayer8 = Prayer.MAGHRIB;
        Prayer prayer9 = Prayer.NONE;
        Prayer prayer10 = Prayer.ISHA;
        long currentTime = System.currentTimeMillis();
        // Latest prayer whose time has already passed, or NONE before Fajr
        if (isKuwait) {
            // Once Isha has passed, Isha is the latest prayer. Otherwise the checks go back from
            // Maghrib, and if none of Maghrib through Sunrise has passed, prayer4 stays FAJR when
            // Fajr has passed and becomes NONE when it has not.
            if (getKuwaitPrayerTime(kuwaitPrayerTimes, currentDate, prayer10).getTime() - currentTime > 0) {
                if (getKuwaitPrayerTime(kuwaitPrayerTimes, currentDate, prayer8).getTime() - currentTime <= 0) {
                    prayer4 = prayer8;
                } else if (getKuwaitPrayerTime(kuwaitPrayerTimes, currentDate, prayer7).getTime() - currentTime <= 0) {
                    prayer4 = prayer7;
                } else if (getKuwaitPrayerTime(kuwaitPrayerTimes, currentDate, prayer6).getTime() - currentTime <= 0) {
                    prayer4 = prayer6;
                } else if (getKuwaitPrayerTime(kuwaitPrayerTimes, currentDate, prayer5).getTime() - currentTime <= 0) {
                    prayer4 = prayer5;
                } else if (getKuwaitPrayerTime(kuwaitPrayerTimes, currentDate, prayer4).getTime() - currentTime > 0) {
                    prayer4 = prayer9;
                }
            } else {
                prayer4 = prayer10;
            }
        } else if (getAdhanTime(prayerTimes, prayer10).getTime() - currentTime > 0) {
            if (getAdhanTime(prayerTimes, prayer8).getTime() - currentTime <= 0) {
                prayer4 = prayer8;
            } else if (getAdhanTime(prayerTimes, prayer7).getTime() - currentTime <= 0) {
                prayer4 = prayer7;
            } else if (getAdhanTime(prayerTimes, prayer6).getTime() - currentTime <= 0) {
                prayer4 = prayer6;
            } else if (getAdhanTime(prayerTimes, prayer5).getTime() - currentTime <= 0) {
                prayer4 = prayer5;
            } else if (getAdhanTime(prayerTimes, prayer4).getTime() - currentTime > 0) {
                prayer4 = prayer9;
            }
        } else {
            prayer4 = prayer10;
        }
        long elapsedSeconds;
        boolean isAtAdhan;
        // elapsedSeconds is how long ago the latest prayer began, truncated to whole seconds.
        // Since that prayer has passed, it is not negative, and a value of zero marks the adhan
        // moment itself.
        if (prayer4 != prayer9) {
            long j = isKuwait ? getKuwaitPrayerTime(kuwaitPrayerTimes, currentDate, prayer4).getTime() : getAdhanTime(prayerTimes, prayer4).getTime();
            elapsedSeconds = TimeUnit.SECONDS.convert(System.currentTimeMillis() - j, TimeUnit.MILLISECONDS);
            isAtAdhan = elapsedSeconds < 1;
        } else {
            elapsedSeconds = 0;
            isAtAdhan = false;
        }
        long currentTime2 = System.currentTimeMillis();
        Prayer nextPrayer;
        // nextPrayer is the first prayer still ahead, or NONE after Isha, in which case
        // remainingSeconds stays 0.
        if (isKuwait) {
            nextPrayer = getCurrentPrayer(kuwaitPrayerTimes, currentDate, currentTime2);
        } else {
            nextPrayer = getNextPrayerByAdhan(prayerTimes, currentTime2);
        }
        long remainingSeconds;
        if (nextPrayer != prayer9) {
            long time = isKuwait ? getKuwaitPrayerTime(kuwaitPrayerTimes, currentDate, nextPrayer).getTime() : getAdhanTime(prayerTimes, nextPrayer).getTime();
            remainingSeconds = TimeUnit.SECONDS.convert(time - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            // Less than one second left before the next prayer also counts as being at the adhan.
            if (remainingSeconds < 1) {
                isAtAdhan = true;
            }
        } else {
            remainingSeconds = 0;
        }
        // True only when the latest prayer is Isha and at least 1500 seconds have passed since it,
        // for example Isha at 19:30 and now 19:55.
        boolean z = prayer4 == prayer10 && (int) elapsedSeconds >= 1500;
        int i;
        boolean z2;
        // Example: Asr at 15:30, Maghrib at 18:10 and now 15:40 give elapsed 600, so the listener
        // gets 600 counting up for ASR. At 16:00 elapsed is 1800, past the window, so it gets 7800
        // counting down for MAGHRIB. After Isha and beyond the window, nextPrayer is NONE and 0 is
        // sent counting down.
        if (prayer3 == null) {
            i = (int) elapsedSeconds;
            int shownSeconds;
            // Shortly after a prayer's time, count up from it; otherwise count down to the next one
            if (i > 0 && i < 1500) {
                shownSeconds = i;
                nextPrayer = prayer4;
                z2 = false;
            } else {
                shownSeconds = (int) remainingSeconds;
                z2 = true;
            }
            // When exactly zero seconds have elapsed at an adhan, the zero is kept and the latest
            // prayer is reported with countingDown false, instead of switching to the next prayer.
            if (i != 0 || !isAtAdhan) {
                i = shownSeconds;
                prayer4 = nextPrayer;
            } else {
                z2 = false;
            }
        } else {
            // For a chosen prayer, up to and including its exact time it counts down the seconds
            // left. After it, when i is positive, it counts up the seconds since, with no
            // 1500-second limit. The reported prayer is always the chosen one.
            long time2 = isKuwait ? getKuwaitPrayerTime(kuwaitPrayerTimes, currentDate, prayer3).getTime() : getAdhanTime(prayerTimes, prayer3).getTime();
            long convert2 = TimeUnit.SECONDS.convert(time2 - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            i = (int) TimeUnit.SECONDS.convert(System.currentTimeMillis() - time2, TimeUnit.MILLISECONDS);
            if (i <= 0) {
                i = (int) convert2;
                z2 = true;
            } else {
                z2 = false;
            }
            prayer4 = prayer3;
        }
        long seconds = i;
        int hours = (int) TimeUnit.SECONDS.toHours(seconds);
        int minutes = (int) TimeUnit.SECONDS.toMinutes(seconds - TimeUnit.HOURS.toSeconds(hours));
        TimeUnit.HOURS.toSeconds(hours);
        TimeUnit.MINUTES.toSeconds(minutes);
        // Reached once per call whenever nothing above throws, and runs on the calling thread.
        listener.onCountdown(seconds, z2, isAtAdhan, z, prayer4);
    }

    /**
     * Copies the currently resolved automatic settings into the fixed keys that the manual path of
     * calculatePrayerTimes reads, then clears the per-prayer corrections. Switching to manual mode
     * therefore starts from the automatic values with no offsets.
     */
    public final void saveCalculationSettings() {
        SharedPreferences.Editor edit = SyderioUtils.getPreferences(this.context).edit();
        edit.putString("CALCULATION_METHOD_KEY", getInstance().getCalculationMethod().id);
        edit.putString("JURISTIC_METHOD_KEY", getInstance().getJuristicMethod().id);
        edit.putString("DAYLIGHT_SAVING_TIME_KEY", getInstance().getDaylightSavingTime().id);
        edit.putString("HIGHER_LATITUDE_KEY", getInstance().getHigherLatitudeRule().id);
        edit.apply();
        resetCorrections();
    }

    /**
     * Reads AUTO_CALC_METHOD_KEY followed by the country code, for example AUTO_CALC_METHOD_KEYSA.
     * When that is empty it falls back to AUTO_CALC_METHOD_LOCAL_KEY with the same code, and
     * finally to the Muslim World League id. Each call returns a new model marked selected.
     */
    public final CalculationMethodModel getCalculationMethod() {
        String countryIsoCodeString = PrayerPreferences.getCountryCode(this.context);
        String string = SyderioUtils.getPreferences(this.context).getString("AUTO_CALC_METHOD_KEY" + countryIsoCodeString, "");
        if (string.equals("")) {
            String localCountryCode = PrayerPreferences.getCountryCode(this.context);
            SharedPreferences preferences = SyderioUtils.getPreferences(this.context);
            String b = "AUTO_CALC_METHOD_LOCAL_KEY" + localCountryCode;
            getInstance().getClass();
            CalculationMethodModel calculationMethodById = getCalculationMethodById(preferences.getString(b, "MUSLIM_WORLD_WORLD_LEAGUE_METHOD_ID"));
            calculationMethodById.isSelected = true;
            return calculationMethodById;
        }
        CalculationMethodModel calculationMethodById2 = getCalculationMethodById(string);
        calculationMethodById2.isSelected = true;
        return calculationMethodById2;
    }

    /**
     * Resolves the automatic daylight-saving choice with the same two-key fallback as
     * getCalculationMethod. The default is the automatic setting, which adds no offset in
     * calculatePrayerTimes.
     */
    public final DaylightSavingTimeModel getDaylightSavingTime() {
        String countryIsoCodeString = PrayerPreferences.getCountryCode(this.context);
        String string = SyderioUtils.getPreferences(this.context).getString("AUTO_DAY_LIGHT_KEY" + countryIsoCodeString, "");
        if (string.equals("")) {
            String localCountryCode = PrayerPreferences.getCountryCode(this.context);
            SharedPreferences preferences = SyderioUtils.getPreferences(this.context);
            String b = "AUTO_DAY_LIGHT_LOCAL_KEY" + localCountryCode;
            getInstance().getClass();
            DaylightSavingTimeModel daylightSavingTimeById = getDaylightSavingTimeById(preferences.getString(b, "DAYLIGHT_AUTOMATIC_ID"));
            daylightSavingTimeById.isSelected = true;
            return daylightSavingTimeById;
        }
        DaylightSavingTimeModel daylightSavingTimeById2 = getDaylightSavingTimeById(string);
        daylightSavingTimeById2.isSelected = true;
        return daylightSavingTimeById2;
    }

    /**
     * Same two-key fallback for the high-latitude rule, defaulting to none, which leaves the rule
     * already held by the method parameters in place.
     */
    public final HigherLatitudeItem getHigherLatitudeRule() {
        String countryIsoCodeString = PrayerPreferences.getCountryCode(this.context);
        String string = SyderioUtils.getPreferences(this.context).getString("AUTO_HIGH_LAT_KEY" + countryIsoCodeString, "");
        if (string.equals("")) {
            String localCountryCode = PrayerPreferences.getCountryCode(this.context);
            SharedPreferences preferences = SyderioUtils.getPreferences(this.context);
            String b = "AUTO_HIGH_LAT_LOCAL_KEY" + localCountryCode;
            getInstance().getClass();
            HigherLatitudeItem higherLatitudeItemById = getHigherLatitudeItemById(preferences.getString(b, "HIGHER_LATITUDE_NONE_ID"));
            higherLatitudeItemById.isSelected = true;
            return higherLatitudeItemById;
        }
        HigherLatitudeItem higherLatitudeItemById2 = getHigherLatitudeItemById(string);
        higherLatitudeItemById2.isSelected = true;
        return higherLatitudeItemById2;
    }

    /**
     * Same two-key fallback for the juristic method, defaulting to the Shafi'i id.
     */
    public final JuristicMethod getJuristicMethod() {
        String countryIsoCodeString = PrayerPreferences.getCountryCode(this.context);
        String string = SyderioUtils.getPreferences(this.context).getString("AUTO_JURISTIC_METHOD_KEY" + countryIsoCodeString, "");
        if (string.equals("")) {
            String localCountryCode = PrayerPreferences.getCountryCode(this.context);
            SharedPreferences preferences = SyderioUtils.getPreferences(this.context);
            String b = "AUTO_JURISTIC_METHOD_LOCAL_KEY" + localCountryCode;
            getInstance().getClass();
            JuristicMethod juristicMethodById = getJuristicMethodById(preferences.getString(b, "SHAFII_METHOD_ID"));
            juristicMethodById.isSelected = true;
            return juristicMethodById;
        }
        JuristicMethod juristicMethodById2 = getJuristicMethodById(string);
        juristicMethodById2.isSelected = true;
        return juristicMethodById2;
    }

    /**
     * Maps a stored id to a new, unselected model carrying a localized name, a description string
     * and the calculation enum. Any unrecognized id falls to the default branch, which uses the
     * Muslim World League enum and id, so a later save stores a known id. A null id throws
     * NullPointerException from the string switch.
     */
    public final CalculationMethodModel getCalculationMethodById(String str) {
        switch (str) {
            case "MOONSIGHTING_COMMITTEE_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886757), getResourceString(2131886251), false,
                        "MOONSIGHTING_COMMITTEE_METHOD_ID", CalculationMethod.MOON_SIGHTING_COMMITTEE);
            case "SINGAPORE_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886768), getResourceString(2131886261), false,
                        "SINGAPORE_METHOD_ID", CalculationMethod.SINGAPORE);
            case "TUNISIA_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886771), getResourceString(2131886264), false,
                        "TUNISIA_METHOD_ID", CalculationMethod.TUNISIA);
            case "KEMENAG_JAKARTA_PUSAT_ID":
                return new CalculationMethodModel(getResourceString(2131886750), getResourceString(2131886244), false,
                        "KEMENAG_JAKARTA_PUSAT_ID", CalculationMethod.JAKARTA);
            case "MUSULMANS_DE_FRANCE_ID":
                return new CalculationMethodModel(getResourceString(2131886746), getResourceString(2131886240), false,
                        "MUSULMANS_DE_FRANCE_ID", CalculationMethod.FRANCE);
            case "FRANCE_15_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886747), getResourceString(2131886241), false,
                        "FRANCE_15_METHOD_ID", CalculationMethod.FRANCE15);
            case "ALGERIA_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886739), getResourceString(2131886233), false,
                        "ALGERIA_METHOD_ID", CalculationMethod.ALGERIA);
            case "LEBANON_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886755), getResourceString(2131886249), false,
                        "LEBANON_METHOD_ID", CalculationMethod.LEBANON);
            case "NORTH_AMERICA_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886763), getResourceString(2131886257), false,
                        "NORTH_AMERICA_METHOD_ID", CalculationMethod.NORTH_AMERICA);
            case "QATAR_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886767), getResourceString(2131886260), false,
                        "QATAR_METHOD_ID", CalculationMethod.QATAR);
            case "MWL_MOROCCO_ID":
                return new CalculationMethodModel(getResourceString(2131886758), getResourceString(2131886252), false,
                        "MWL_MOROCCO_ID", CalculationMethod.MOROCCO);
            case "OMAN_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886765), getResourceString(2131886258), false,
                        "OMAN_METHOD_ID", CalculationMethod.OMAN);
            case "DUBAI_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886742), getResourceString(2131886236), false,
                        "DUBAI_METHOD_ID", CalculationMethod.DUBAI);
            case "SUDAN_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886769), getResourceString(2131886262), false,
                        "SUDAN_METHOD_ID", CalculationMethod.SUDAN);
            case "BAHRAIN_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886740), getResourceString(2131886234), false,
                        "BAHRAIN_METHOD_ID", CalculationMethod.BAHRAIN);
            case "JAKIM_ID":
                return new CalculationMethodModel(getResourceString(2131886751), getResourceString(2131886245), false,
                        "JAKIM_ID", CalculationMethod.JAKIM);
            case "TURKEY_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886772), getResourceString(2131886265), false,
                        "TURKEY_METHOD_ID", CalculationMethod.TURKEY);
            case "JORDAN_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886752), getResourceString(2131886246), false,
                        "JORDAN_METHOD_ID", CalculationMethod.JORDAN);
            case "FIXED_ISHA_ANGLE_INTERVAL_ID":
                return new CalculationMethodModel(getResourceString(2131886745), getResourceString(2131886239), false,
                        "FIXED_ISHA_ANGLE_INTERVAL_ID", CalculationMethod.FIXED_ISHA);
            case "LIBYA_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886756), getResourceString(2131886250), false,
                        "LIBYA_METHOD_ID", CalculationMethod.LIBYA);
            case "KARACHI_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886753), getResourceString(2131886247), false,
                        "KARACHI_METHOD_ID", CalculationMethod.KARACHI);
            case "MUSLIM_WORLD_WORLD_LEAGUE_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886761), getResourceString(2131886255), false,
                        "MUSLIM_WORLD_WORLD_LEAGUE_METHOD_ID", CalculationMethod.MUSLIM_WORLD_LEAGUE);
            case "MOSCOW_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886759), getResourceString(2131886253), false,
                        "MOSCOW_METHOD_ID", CalculationMethod.MOSCOW);
            case "UMM_AL_QURA_RAMADAN_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886775), getResourceString(2131886268), false,
                        "UMM_AL_QURA_RAMADAN_METHOD_ID", CalculationMethod.UMM_AL_QURA_RAMADAN);
            case "KUWAIT_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886754), getResourceString(2131886248), false,
                        "KUWAIT_METHOD_ID", CalculationMethod.KUWAIT);
            case "EGYPTIAN_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886744), getResourceString(2131886238), false,
                        "EGYPTIAN_METHOD_ID", CalculationMethod.EGYPTIAN);
            case "FRANCE_18_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886748), getResourceString(2131886242), false,
                        "FRANCE_18_METHOD_ID", CalculationMethod.FRANCE18);
            case "UMM_AL_QURA_METHOD_ID":
                return new CalculationMethodModel(getResourceString(2131886774), getResourceString(2131886267), false,
                        "UMM_AL_QURA_METHOD_ID", CalculationMethod.UMM_AL_QURA);
            case "MWL_NETHERLANDS_ID":
                return new CalculationMethodModel(getResourceString(2131886762), getResourceString(2131886256), false,
                        "MWL_NETHERLANDS_ID", CalculationMethod.NETHERLANDS);
            default:
                return new CalculationMethodModel(getResourceString(2131886766), getResourceString(2131886259), false,
                        "MUSLIM_WORLD_WORLD_LEAGUE_METHOD_ID", CalculationMethod.MUSLIM_WORLD_LEAGUE);
        }
    }

    /**
     * Known ids map to automatic, minus one hour or plus one hour. Anything else is treated as
     * automatic but keeps the given id.
     */
    public final DaylightSavingTimeModel getDaylightSavingTimeById(String str) {
        switch (str) {
            case "DAYLIGHT_AUTOMATIC_ID":
                return new DaylightSavingTimeModel(getResourceString(2131886139), str, false, DaylightSavingTimeModel.DaylightSavingTime.AUTOMATIC);
            case "DAYLIGHT_MINUS_HOUR_ID":
                return new DaylightSavingTimeModel(getResourceString(2131886464), str, false, DaylightSavingTimeModel.DaylightSavingTime.MINUS_HOUR);
            case "DAYLIGHT_PLUS_HOUR_ID":
                return new DaylightSavingTimeModel(getResourceString(2131886608), str, false, DaylightSavingTimeModel.DaylightSavingTime.PLUS_HOUR);
            default:
                return new DaylightSavingTimeModel(getResourceString(2131886139), str, false, DaylightSavingTimeModel.DaylightSavingTime.AUTOMATIC);
        }
    }

    /**
     * Formats the day, month name and year with a suffix string from resources. isArabic gives
     * day, month, then year with the suffix attached. A saved language of "ar" without isArabic
     * gives month, year, then day. All other languages give month, day, then year. Correction and
     * month handling match formatHijriDate.
     */
    public final String formatFullHijriDate(Date date) {
        String format;
        Locale startingHijri = LocaleUtils.getSavedLocale(this.context);
        Locale forString = LocaleUtils.getNumberFormatLocale(this.context);
        String lang = LocaleUtils.getSavedLanguage(this.context);
        boolean isArabic = LocaleUtils.isArabic(this.context);
        Calendar gregorian = Calendar.getInstance();
        gregorian.setTime(date);
        String string = this.context.getString(2131886370);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IslamicCalendar hijra = new IslamicCalendar(startingHijri);
            hijra.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
            hijra.setTime(gregorian.getTime());
            int i = hijra.get(Calendar.DATE);
            // Same day shift as in formatHijriDate. The year is read after the shift, so a
            // correction that crosses the year end also moves the year.
            hijra.set(Calendar.DATE, getInstance().getHijriCorrection() + i);
            int i2 = hijra.get(Calendar.DATE);
            int i3 = hijra.get(Calendar.MONTH) + 1;
            int i4 = hijra.get(Calendar.YEAR);
            String hijriMonthName = HijriCalendarUtils.hijriMonthName(i3, isArabic);
            if (isArabic) {
                format = String.format(forString, "%d %s %d%s", i2, hijriMonthName, i4, string);
            } else if (lang.equals("ar")) {
                format = String.format(forString, "%s %d, %d %s", hijriMonthName, i4, i2, string);
            } else {
                format = String.format(forString, "%s %d, %d %s", hijriMonthName, i2, i4, string);
            }
            return format;
        }
        // Older platforms have no IslamicCalendar, so Time4J does the Umm al-Qura conversion
        ChronoFormatter.Builder<HijriCalendar> dayBuilder = ChronoFormatter.setUp(HijriCalendar.family(), forString);
        dayBuilder.addPattern("d", PatternType.CLDR);
        ChronoFormatter<HijriCalendar> print = dayBuilder.build();

        ChronoFormatter.Builder<HijriCalendar> monthBuilder = ChronoFormatter.setUp(HijriCalendar.family(), startingHijri);
        monthBuilder.addPattern("MMMM", PatternType.CLDR);
        ChronoFormatter<HijriCalendar> print2 = monthBuilder.build();

        // Year digits use the number-format locale like the day; only the month name follows the
        // saved language.
        ChronoFormatter.Builder<HijriCalendar> yearBuilder = ChronoFormatter.setUp(HijriCalendar.family(), forString);
        yearBuilder.addPattern("yyyy", PatternType.CLDR);
        ChronoFormatter<HijriCalendar> print3 = yearBuilder.build();

        PlainDate plainDate = PlainDate.of(gregorian.get(Calendar.YEAR), gregorian.get(Calendar.MONTH) + 1, gregorian.get(Calendar.DATE))
                .plus(getInstance().getHijriCorrection(), CalendarUnit.DAYS);
        HijriCalendar hijri = plainDate.transform(HijriCalendar.class, HijriCalendar.VARIANT_UMALQURA);
        String day = print.format(hijri);
        String month = print2.format(hijri);
        String year = print3.format(hijri);
        if (isArabic) {
            format = day + " " + month + " " + year + string;
        } else if (lang.equals("ar")) {
            format = month + " " + year + ", " + day + " " + string;
        } else {
            format = month + " " + day + ", " + year + " " + string;
        }
        return format;
    }

    /**
     * Turns stored Kuwait entries into display items in the list's order. The raw HHmm halves are
     * kept as 24-hour hour and minute, and a 12-hour text plus an am/pm label is built separately.
     * Example: "1315" gives hour "13", minute "15", text "01:15" and the label chosen for hours 12
     * and above.
     */
    public final ArrayList<PrayerItem> toPrayerItems(List<KuwaitPrayer> prayerTimes) {
        ArrayList<PrayerItem> prayerItemArrayList = new ArrayList<>();
        for (KuwaitPrayer kuwaitPrayer : prayerTimes) {
            // The entry's prayer number indexes PrayerPreferences.prayerOrder, so it must lie
            // within that array.
            Prayer prayer = PrayerPreferences.prayerOrder[kuwaitPrayer.prayer.intValue()];
            String hour = getHour2(kuwaitPrayer.time);
            String minute = getMinute2(kuwaitPrayer.time);
            String str;
            try {
                Locale lang = LocaleUtils.getNumberFormatLocale(this.context);
                int parseInt = Integer.parseInt(getHour2(kuwaitPrayer.time));
                int parseInt2 = Integer.parseInt(getMinute2(kuwaitPrayer.time));
                // Only hours above 12 are reduced, so 12 stays "12" and midnight stays "00".
                if (parseInt > 12) {
                    parseInt -= 12;
                }
                str = String.format(lang, "%02d%s%02d", parseInt, ":", parseInt2);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ErrorReporter.getInstance().recordException(e);
                str = "";
            }
            String string;
            try {
                string = Integer.parseInt(getHour2(kuwaitPrayer.time)) >= 12 ? this.context.getResources().getString(2131886621)
                        : this.context.getResources().getString(2131886620);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ErrorReporter.getInstance().recordException(e);
                string = "";
            }
            prayerItemArrayList.add(new PrayerItem(prayer, PrayerNames.AdhanSoundHelper.getPrayerDisplayName(this.context, prayer), new PrayerItem.PrayerTime(hour, minute, str, string)));
        }
        return prayerItemArrayList;
    }

    /**
     * Builds display items from calculated times in the order of PrayerPreferences.prayerOrder.
     * Hour and minute use 24-hour "HH" and "mm", and the text uses 12-hour "hh:mm", all with
     * number-format digits and the display zone. The am/pm marker follows the saved language.
     */
    public final ArrayList<PrayerItem> buildPrayerItems(PrayerTimes prayerTimes) {
        Locale currentLocale = LocaleUtils.getNumberFormatLocale(this.context);
        SimpleDateFormat dateFormatHour = createDateFormatWithZone("HH", currentLocale);
        SimpleDateFormat dateFormatMinute = createDateFormatWithZone("mm", currentLocale);
        SimpleDateFormat dateFormatHour2 = createDateFormatWithZone("hh:mm", currentLocale);
        SimpleDateFormat dateFormatAmPm = createDateFormat("aa");
        ArrayList<PrayerItem> prayerItemArrayList = new ArrayList<>();
        try {
            Prayer[] prayerOrder = PrayerPreferences.prayerOrder;
            Date date = null;
            // Reads exactly six entries, so prayerOrder must hold at least six or the catch ends
            // the loop early.
            for (int i = 0; i < 6; i++) {
                Prayer prayer = prayerOrder[i];
                switch (prayer) {
                    case FAJR:
                        date = prayerTimes.fajr;
                        break;
                    case SUNRISE:
                        date = prayerTimes.sunrise;
                        break;
                    case DHUHR:
                        date = prayerTimes.dhuhr;
                        break;
                    case ASR:
                        date = prayerTimes.asr;
                        break;
                    case MAGHRIB:
                        date = prayerTimes.maghrib;
                        break;
                    case ISHA:
                        date = prayerTimes.isha;
                        break;
                    default:
                        break;
                }
                if (date != null) {
                    String str = "" + dateFormatHour.format(date);
                    String str2 = "" + dateFormatMinute.format(date);
                    String str3 = "" + dateFormatHour2.format(date);
                    String str4 = dateFormatAmPm.format(date);
                    prayerItemArrayList.add(new PrayerItem(prayer, PrayerNames.AdhanSoundHelper.getPrayerDisplayName(this.context, prayer), new PrayerItem.PrayerTime(str, str2, str3, str4)));
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
        return prayerItemArrayList;
    }

    /**
     * Known ids map to the matching rule. Anything else means no rule but keeps the given id.
     */
    public final HigherLatitudeItem getHigherLatitudeItemById(String str) {
        switch (str) {
            case "HIGHER_LATITUDE_ANGLE_BASED_ID":
                return new HigherLatitudeItem(getResourceString(2131886128), false, str, HigherLatitudeItem.CustomHighLatitudeRule.twilightAngle);
            case "HIGHER_LATITUDE_NONE_ID":
                return new HigherLatitudeItem(getResourceString(2131886556), false, str, HigherLatitudeItem.CustomHighLatitudeRule.none);
            case "HIGHER_LATITUDE_MIDDLE_OF_NIGHT_ID":
                return new HigherLatitudeItem(getResourceString(2131886463), false, str, HigherLatitudeItem.CustomHighLatitudeRule.middleOfTheNight);
            case "HIGHER_LATITUDE_SEVENTH_OF_NIGHT_ID":
                return new HigherLatitudeItem(getResourceString(2131886597), false, str, HigherLatitudeItem.CustomHighLatitudeRule.seventhOfTheNight);
            default:
                return new HigherLatitudeItem(getResourceString(2131886556), false, str, HigherLatitudeItem.CustomHighLatitudeRule.none);
        }
    }

    /**
     * Number of days added to the Gregorian date before Hijri conversion; 0 by default, and it may
     * be negative.
     */
    public final int getHijriCorrection() {
        return SyderioUtils.getPreferences(this.context).getInt("HIJRI_CORRECTION_KEY", 0);
    }

    /**
     * Only the exact Hanafi id selects the Hanafi madhab. Every other value, including null,
     * selects Shafi'i, because equals is called on the constant.
     */
    public final JuristicMethod getJuristicMethodById(String str) {
        return "HANAFI_METHOD_ID".equals(str) ? new JuristicMethod(getResourceString(2131886360), false, str, Madhab.HANAFI) : new JuristicMethod(getResourceString(2131886697), false, str, Madhab.SHAFI);
    }

    /**
     * Builds alarm entries from toPrayerItems, pairing each prayer's 24-hour hour and minute with
     * its "hh:mm am/pm" text and with whether its adhan sound is on. Entries keep the table's
     * order and count.
     */
    public final ArrayList<PrayerAlarmItem> toPrayerAlarmItems(List<KuwaitPrayer> prayerTimes) {
        ArrayList<PrayerItem> buildKuwaitPrayerItems = toPrayerItems(prayerTimes);
        ArrayList<PrayerAlarmItem> prayerAlarmItems = new ArrayList<>();
        String str = "";
        int i = -1;
        int i2 = -1;
        for (PrayerItem prayerItem : buildKuwaitPrayerItems) {
            try {
                // Parses the raw 24-hour hour and minute from toPrayerItems. An entry that does not
                // parse gets -1 for both values and empty text.
                i = Integer.parseInt(prayerItem.getPrayerTime().getHour());
                i2 = Integer.parseInt(prayerItem.getPrayerTime().getMinute());
                String time = prayerItem.getPrayerTime().getTime();
                str = time + " " + prayerItem.getPrayerTime().getAm_pm();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ErrorReporter.getInstance().recordException(e);
                i = -1;
                i2 = -1;
                str = "";
            }
            prayerAlarmItems.add(new PrayerAlarmItem(prayerItem.getPrayer(), i, i2, str, isAlarmEnabled(prayerItem.getPrayer())));
        }
        return prayerAlarmItems;
    }

    /**
     * Counterpart of getCurrentPrayer for the Adhan path: walks back from Isha and returns the
     * first prayer whose display-shifted time is still after j, or NONE once Isha has passed.
     * Example: Dhuhr passed and Asr ahead gives ASR. A time equal to j counts as passed.
     */
    public final Prayer getNextPrayerByAdhan(PrayerTimes prayerTimes, long j) {
        Prayer prayer = Prayer.ISHA;
        if (getAdhanTime(prayerTimes, prayer).getTime() - j <= 0) {
            return Prayer.NONE;
        }
        Prayer prayer2 = Prayer.MAGHRIB;
        if (getAdhanTime(prayerTimes, prayer2).getTime() - j <= 0) {
            return prayer;
        }
        Prayer prayer3 = Prayer.ASR;
        if (getAdhanTime(prayerTimes, prayer3).getTime() - j <= 0) {
            return prayer2;
        }
        Prayer prayer4 = Prayer.DHUHR;
        if (getAdhanTime(prayerTimes, prayer4).getTime() - j <= 0) {
            return prayer3;
        }
        Prayer prayer5 = Prayer.SUNRISE;
        if (getAdhanTime(prayerTimes, prayer5).getTime() - j <= 0) {
            return prayer4;
        }
        Prayer prayer6 = Prayer.FAJR;
        if (getAdhanTime(prayerTimes, prayer6).getTime() - j <= 0) {
            return prayer5;
        }
        return prayer6;
    }

    /**
     * Per-prayer minute offsets, used only by the manual path of calculatePrayerTimes; NONE and
     * any other value give 0.
     */
    public final int getCorrectionValue(Prayer prayer) {
        switch (prayer) {
            case FAJR:
                return SyderioUtils.getPreferences(this.context).getInt("FAJR_CORRECTION_VALUE", 0);
            case SUNRISE:
                return SyderioUtils.getPreferences(this.context).getInt("SUNRISE_CORRECTION_VALUE", 0);
            case DHUHR:
                return SyderioUtils.getPreferences(this.context).getInt("DHUHR_CORRECTION_VALUE", 0);
            case ASR:
                return SyderioUtils.getPreferences(this.context).getInt("ASR_CORRECTION_VALUE", 0);
            case MAGHRIB:
                return SyderioUtils.getPreferences(this.context).getInt("MAGHRIB_CORRECTION_VALUE", 0);
            case ISHA:
                return SyderioUtils.getPreferences(this.context).getInt("ISHA_CORRECTION_VALUE", 0);
            default:
                return 0;
        }
    }

    /**
     * Recalculates the day's times on each call and returns the chosen prayer's hour of day, 0 to
     * 23, in the display zone. It returns -1 when nothing is calculated, when the prayer is NONE
     * or when formatting fails.
     */
    public final int getPrayerHour(Prayer prayer, Date date) {
        PrayerTimesForDate calculatePrayerTimes = calculatePrayerTimes(date);
        if (calculatePrayerTimes.prayerTimes != null) {
            SimpleDateFormat dateFormatHour = createDateFormat("HH");
            try {
                switch (prayer) {
                    case FAJR:
                        return Integer.parseInt(dateFormatHour.format(calculatePrayerTimes.prayerTimes.fajr));
                    case SUNRISE:
                        return Integer.parseInt(dateFormatHour.format(calculatePrayerTimes.prayerTimes.sunrise));
                    case DHUHR:
                        return Integer.parseInt(dateFormatHour.format(calculatePrayerTimes.prayerTimes.dhuhr));
                    case ASR:
                        return Integer.parseInt(dateFormatHour.format(calculatePrayerTimes.prayerTimes.asr));
                    case MAGHRIB:
                        return Integer.parseInt(dateFormatHour.format(calculatePrayerTimes.prayerTimes.maghrib));
                    case ISHA:
                        return Integer.parseInt(dateFormatHour.format(calculatePrayerTimes.prayerTimes.isha));
                    default:
                        break;
                }
            } catch (Exception e) {
                ErrorReporter.getInstance().recordException(e);
            }
        }
        return -1;
    }

    /**
     * Same as getPrayerHour but for the minute, 0 to 59, with -1 on the same failures.
     */
    public final int getPrayerMinute(Prayer prayer, Date date) {
        PrayerTimesForDate calculatePrayerTimes = calculatePrayerTimes(date);
        if (calculatePrayerTimes.prayerTimes != null) {
            SimpleDateFormat dateFormatMinute = createDateFormat("mm");
            try {
                switch (prayer) {
                    case FAJR:
                        return Integer.parseInt(dateFormatMinute.format(calculatePrayerTimes.prayerTimes.fajr));
                    case SUNRISE:
                        return Integer.parseInt(dateFormatMinute.format(calculatePrayerTimes.prayerTimes.sunrise));
                    case DHUHR:
                        return Integer.parseInt(dateFormatMinute.format(calculatePrayerTimes.prayerTimes.dhuhr));
                    case ASR:
                        return Integer.parseInt(dateFormatMinute.format(calculatePrayerTimes.prayerTimes.asr));
                    case MAGHRIB:
                        return Integer.parseInt(dateFormatMinute.format(calculatePrayerTimes.prayerTimes.maghrib));
                    case ISHA:
                        return Integer.parseInt(dateFormatMinute.format(calculatePrayerTimes.prayerTimes.isha));
                    default:
                        break;
                }
            } catch (Exception e) {
                ErrorReporter.getInstance().recordException(e);
            }
        }
        return -1;
    }

    /**
     * Returns "hh:mm" with number-format digits followed by the am/pm marker in the saved
     * language, for example "05:12 AM", in the display zone. It returns an empty string when there
     * are no times, when the prayer is NONE or when formatting fails.
     */
    public final String getPrayerTimeText(Prayer prayer, Date date) {
        Locale currentLocal = LocaleUtils.getNumberFormatLocale(this.context);
        PrayerTimesForDate calculatePrayerTimes = calculatePrayerTimes(date);
        if (calculatePrayerTimes.prayerTimes != null) {
            SimpleDateFormat dateFormatHourMinute = createDateFormatWithZone("hh:mm", currentLocal);
            SimpleDateFormat dateFormatAmPm = createDateFormat("aa");
            try {
                Date date2;
                switch (prayer) {
                    case FAJR:
                        date2 = calculatePrayerTimes.prayerTimes.fajr;
                        break;
                    case SUNRISE:
                        date2 = calculatePrayerTimes.prayerTimes.sunrise;
                        break;
                    case DHUHR:
                        date2 = calculatePrayerTimes.prayerTimes.dhuhr;
                        break;
                    case ASR:
                        date2 = calculatePrayerTimes.prayerTimes.asr;
                        break;
                    case MAGHRIB:
                        date2 = calculatePrayerTimes.prayerTimes.maghrib;
                        break;
                    case ISHA:
                        date2 = calculatePrayerTimes.prayerTimes.isha;
                        break;
                    default:
                        date2 = null;
                        break;
                }
                if (date2 != null) {
                    return dateFormatHourMinute.format(date2) + " " + dateFormatAmPm.format(date2);
                }
            } catch (Exception e) {
                ErrorReporter.getInstance().recordException(e);
            }
        }
        return "";
    }

    /**
     * Builds Adhan CalculationParameters from the settings and returns the library's times for the
     * calendar day of date, paired with date. Automatic mode uses the per-country settings and
     * applies only the daylight-saving offset. Manual mode uses the fixed keys and adds each
     * prayer's correction to that offset.
     */
    public final PrayerTimesForDate calculatePrayerTimes(Date date) {
        CalculationParameters calculationParameters;
        HighLatitudeRule highLatitudeRule;
        // Coordinates come from the saved location, read again on each call.
        Location location = PrayerPreferences.getSavedLocation(this.context);
        Coordinates coordinates = new Coordinates(location.getLatitude(), location.getLongitude());
        if (isAutomaticCalculationEnabled()) {
            calculationParameters = getCalculationMethod().calculationMethod.getParameters();
            // During Ramadan with country code SA, the Ramadan Umm al-Qura parameters replace the
            // chosen method unless PrefDisableRamadanUmmQura holds a non-zero value.
            if (HijriCalendarUtils.isRamadan(date) && isAutomaticCalculationEnabled() && PrayerPreferences.getCountryCode(this.context).equals("SA")
                    && SyderioUtils.getPreferences(this.context).getInt("PrefDisableRamadanUmmQura", 0) == 0) {
                calculationParameters = getCalculationMethodById("UMM_AL_QURA_RAMADAN_METHOD_ID").calculationMethod.getParameters();
            }
            calculationParameters.madhab = getJuristicMethod().madhab;
            DaylightSavingTimeModel daylightSavingTime = getDaylightSavingTime();
            int correction = 0;
            // The daylight-saving choice becomes a minute offset: +60, -60, or 0 for automatic.
            switch (daylightSavingTime.type) {
                case PLUS_HOUR:
                    correction = 60;
                    break;
                case MINUS_HOUR:
                    correction = -60;
                    break;
                default:
                    break;
            }
            HigherLatitudeItem.CustomHighLatitudeRule type = getHigherLatitudeRule().type;
            // A rule is assigned only when one is chosen; with none, the rule the parameters
            // already carry is kept.
            if (type != HigherLatitudeItem.CustomHighLatitudeRule.none) {
                switch (type) {
                    case middleOfTheNight:
                        highLatitudeRule = HighLatitudeRule.MIDDLE_OF_THE_NIGHT;
                        break;
                    case seventhOfTheNight:
                        highLatitudeRule = HighLatitudeRule.SEVENTH_OF_THE_NIGHT;
                        break;
                    case twilightAngle:
                        highLatitudeRule = HighLatitudeRule.TWILIGHT_ANGLE;
                        break;
                    default:
                        highLatitudeRule = null;
                        break;
                }
            } else {
                highLatitudeRule = null;
            }
            // Every adjustment is set to the daylight-saving offset alone, replacing whatever
            // adjustments the parameters held, so stored per-prayer corrections have no effect in
            // automatic mode.
            PrayerAdjustments adj = calculationParameters.adjustments;
            adj.fajr = correction;
            adj.sunrise = correction;
            adj.dhuhr = correction;
            adj.asr = correction;
            adj.maghrib = correction;
            adj.isha = correction;
            if (highLatitudeRule != null) {
                calculationParameters.highLatitudeRule = highLatitudeRule;
            }
        } else {
            // Manual mode reads the method and daylight-saving choices through PrayerPreferences,
            // and the juristic and high-latitude choices from the keys that
            // saveCalculationSettings writes.
            CalculationMethodModel calcMethod = getCalculationMethodById(PrayerPreferences.getCalculationMethod(this.context));
            calcMethod.isSelected = true;
            calculationParameters = calcMethod.calculationMethod.getParameters();
            SharedPreferences prefs = SyderioUtils.getPreferences(this.context);
            getInstance().getClass();
            JuristicMethod juristicMethodFromStore = getJuristicMethodById(prefs.getString("JURISTIC_METHOD_KEY", "SHAFII_METHOD_ID"));
            juristicMethodFromStore.isSelected = true;
            calculationParameters.madhab = juristicMethodFromStore.madhab;
            DaylightSavingTimeModel dstById = getDaylightSavingTimeById(PrayerPreferences.getDaylightSavingTime(this.context));
            dstById.isSelected = true;
            int dstOffset = 0;
            switch (dstById.type) {
                case PLUS_HOUR:
                    dstOffset = 60;
                    break;
                case MINUS_HOUR:
                    dstOffset = -60;
                    break;
                default:
                    break;
            }
            // Each prayer's stored correction plus the daylight-saving offset, in minutes.
            // Example: a Fajr correction of 2 with plus one hour gives 62.
            int fajrCorr = getCorrectionValue(Prayer.FAJR) + dstOffset;
            int sunriseCorr = getCorrectionValue(Prayer.SUNRISE) + dstOffset;
            int dhuhrCorr = getCorrectionValue(Prayer.DHUHR) + dstOffset;
            int asrCorr = getCorrectionValue(Prayer.ASR) + dstOffset;
            int maghribCorr = getCorrectionValue(Prayer.MAGHRIB) + dstOffset;
            int ishaCorr = getCorrectionValue(Prayer.ISHA) + dstOffset;
            SharedPreferences prefs2 = SyderioUtils.getPreferences(this.context);
            getInstance().getClass();
            HigherLatitudeItem manualHigherLatitude = getHigherLatitudeItemById(prefs2.getString("HIGHER_LATITUDE_KEY", "HIGHER_LATITUDE_NONE_ID"));
            manualHigherLatitude.isSelected = true;
            HigherLatitudeItem.CustomHighLatitudeRule customHighLatitudeRule = manualHigherLatitude.type;
            if (customHighLatitudeRule != HigherLatitudeItem.CustomHighLatitudeRule.none) {
                switch (customHighLatitudeRule) {
                    case middleOfTheNight:
                        highLatitudeRule = HighLatitudeRule.MIDDLE_OF_THE_NIGHT;
                        break;
                    case seventhOfTheNight:
                        highLatitudeRule = HighLatitudeRule.SEVENTH_OF_THE_NIGHT;
                        break;
                    case twilightAngle:
                        highLatitudeRule = HighLatitudeRule.TWILIGHT_ANGLE;
                        break;
                    default:
                        highLatitudeRule = null;
                        break;
                }
            } else {
                highLatitudeRule = null;
            }
            PrayerAdjustments adj2 = calculationParameters.adjustments;
            adj2.fajr = fajrCorr;
            adj2.sunrise = sunriseCorr;
            adj2.dhuhr = dhuhrCorr;
            adj2.asr = asrCorr;
            adj2.maghrib = maghribCorr;
            adj2.isha = ishaCorr;
            if (highLatitudeRule != null) {
                calculationParameters.highLatitudeRule = highLatitudeRule;
            }
        }
        // Year, month (made one-based) and day are taken in the device default zone, not the
        // display zone, so near midnight the two zones can name different days.
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTimeInMillis(date.getTime());
        Date prayerTimesForDate = dateCal.getTime();
        Calendar shiftedDate = Calendar.getInstance();
        shiftedDate.setTime(prayerTimesForDate);
        DateComponents dateComponents = new DateComponents(shiftedDate.get(Calendar.YEAR), shiftedDate.get(Calendar.MONTH) + 1, shiftedDate.get(Calendar.DAY_OF_MONTH));
        return new PrayerTimesForDate(new PrayerTimes(coordinates, dateComponents, calculationParameters), date);
    }

    /**
     * Receives one computeCountdown result: the seconds to show, whether they count down to the
     * prayer or up from it, whether the adhan moment is now (under one second either side),
     * whether at least 25 minutes have passed since Isha, and the prayer the number refers to.
     */
    public interface PrayerCountdownListener {
        void onCountdown(long seconds, boolean countingDown, boolean atAdhan, boolean longAfterIsha, Prayer prayer);
    }
}
