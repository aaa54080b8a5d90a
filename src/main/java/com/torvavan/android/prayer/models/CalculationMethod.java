/*
 * Maps each calculation convention to an Adhan library CalculationParameters object. getParameters
 * switches on the constant and passes two numbers to a library constructor. For many constants it
 * also sets methodAdjustments, a PrayerAdjustments of per-prayer minute offsets. Nothing is cached
 * between calls, and the enum holds no other state.
 */
package com.torvavan.android.prayer.models;

import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.PrayerAdjustments;

public enum CalculationMethod {
    UMM_AL_QURA,
    UMM_AL_QURA_RAMADAN,
    MUSLIM_WORLD_LEAGUE,
    EGYPTIAN,
    DUBAI,
    KUWAIT,
    QATAR,
    NORTH_AMERICA,
    TURKEY,
    MOON_SIGHTING_COMMITTEE,
    KARACHI,
    MOROCCO,
    ALGERIA,
    TUNISIA,
    JORDAN,
    BAHRAIN,
    OMAN,
    LEBANON,
    LIBYA,
    SUDAN,
    JAKARTA,
    JAKIM,
    NETHERLANDS,
    SINGAPORE,
    MOSCOW,
    FIXED_ISHA,
    FRANCE,
    FRANCE15,
    FRANCE18
    ;

    /**
     * Builds a fresh CalculationParameters on every call, so a caller that changes the returned object, including
     * its g field, does not alter what later calls return.
     */
    public CalculationParameters getParameters() {

        // Cases that never assign g keep whatever value the CalculationParameters constructor leaves there.
        switch (this) {
            case EGYPTIAN: {
                // Both arguments are double literals, so Java picks the library's (double, double)
                // constructor, which takes the Fajr and Isha twilight angles in degrees.
                // PrayerAdjustments takes minutes in the order Fajr, sunrise, Dhuhr, Asr, Maghrib,
                // Isha, so (0, 0, 1, 0, 0, 0) moves Dhuhr one minute later.
                CalculationParameters parameters = new CalculationParameters(19.5, 17.5);
                parameters.methodAdjustments = new PrayerAdjustments(0, 0, 1, 0, 0, 0);
                return parameters;
            }
            case KARACHI: {
                CalculationParameters parameters = new CalculationParameters(18.0, 18.0);
                parameters.methodAdjustments = new PrayerAdjustments(0, 0, 1, 0, 0, 0);
                return parameters;
            }
            case UMM_AL_QURA: {
                // The second argument is the int literal 90, not a double, so overload resolution
                // prefers the library's (double, int) constructor. That constructor takes an Isha
                // interval in minutes after Maghrib instead of an Isha angle; writing 90.0 would
                // select the angle constructor.
                CalculationParameters parameters = new CalculationParameters(18.5, 90);
                return parameters;
            }
            case UMM_AL_QURA_RAMADAN: {
                // Same as UMM_AL_QURA except that the int interval is 120 instead of 90, so Isha
                // falls 30 minutes later.
                CalculationParameters parameters = new CalculationParameters(18.5, 120);
                return parameters;
            }
            case DUBAI: {
                CalculationParameters parameters = new CalculationParameters(18.2, 18.2);
                // Negative offsets move a time earlier: sunrise comes 3 minutes earlier, and
                // Dhuhr, Asr and Maghrib each come 3 minutes later.
                parameters.methodAdjustments = new PrayerAdjustments(0, -3, 3, 3, 3, 0);
                return parameters;
            }
            case KUWAIT: {
                // The int 18 widens to double because 17.5 cannot narrow to int, so this is the
                // angle constructor, unlike QATAR.
                CalculationParameters parameters = new CalculationParameters(18, 17.5);
                return parameters;
            }
            case MOON_SIGHTING_COMMITTEE: {
                CalculationParameters parameters = new CalculationParameters(18.0, 18.0);
                parameters.methodAdjustments = new PrayerAdjustments(5, 3, 0, 0, 1, 7);
                return parameters;
            }
            case MUSLIM_WORLD_LEAGUE: {
                CalculationParameters parameters = new CalculationParameters(18.0, 17.0);
                parameters.methodAdjustments = new PrayerAdjustments(0, 0, 1, 0, 0, 0);
                return parameters;
            }

            case ALGERIA: {
                // Same angles and same one-minute Dhuhr offset as MUSLIM_WORLD_LEAGUE, so the two
                // constants give equal settings.
                CalculationParameters parameters = new CalculationParameters(18.0, 17.0);
                parameters.methodAdjustments = new PrayerAdjustments(0, 0, 1, 0, 0, 0);
                return parameters;
            }
            case MOROCCO: {
                CalculationParameters parameters = new CalculationParameters(18.0, 17.0);
                // Fajr moves 7 minutes earlier, the largest early Fajr shift among these cases,
                // while Dhuhr moves 5 minutes later.
                parameters.methodAdjustments = new PrayerAdjustments(-7, -1, 5, 1, 3, 1);
                return parameters;
            }
            case NORTH_AMERICA: {
                CalculationParameters parameters = new CalculationParameters(15.0, 15.0);
                parameters.methodAdjustments = new PrayerAdjustments(0, 0, 1, 0, 0, 0);
                return parameters;
            }
            case QATAR: {
                // Both arguments are int literals, so, as with UMM_AL_QURA, this selects the
                // (double, int) constructor: 18 is the Fajr angle and 90 the Isha interval in
                // minutes.
                CalculationParameters parameters = new CalculationParameters(18, 90);
                parameters.methodAdjustments = new PrayerAdjustments(-1, 0, 0, 0, 3, 3);
                return parameters;
            }

            case TUNISIA: {
                CalculationParameters parameters = new CalculationParameters(18.2, 18.2);
                parameters.methodAdjustments = new PrayerAdjustments(0, 0, 6, 0, 5, 0);
                return parameters;
            }
            case TURKEY: {
                CalculationParameters parameters = new CalculationParameters(18.0, 17.0);
                parameters.methodAdjustments = new PrayerAdjustments(0, -7, 5, 4, 7, 0);
                return parameters;
            }
            case LEBANON: {
                CalculationParameters parameters = new CalculationParameters(20.0, 18.0);
                return parameters;
            }
            case NETHERLANDS: {
                CalculationParameters parameters = new CalculationParameters(18.0, 17.0);
                parameters.methodAdjustments = new PrayerAdjustments(-2, 0, 0, 0, 0, 0);
                return parameters;
            }
            case BAHRAIN: {
                CalculationParameters parameters = new CalculationParameters(18.2, 18.0);
                return parameters;
            }
            case JORDAN: {
                CalculationParameters parameters = new CalculationParameters(18.0, 18.0);
                parameters.methodAdjustments = new PrayerAdjustments(0, -7, 0, 0, 7, 0);
                return parameters;
            }
            case LIBYA: {
                CalculationParameters parameters = new CalculationParameters(18.5, 18.0);
                return parameters;
            }
            case OMAN: {
                CalculationParameters parameters = new CalculationParameters(17.7, 18.0);
                parameters.methodAdjustments = new PrayerAdjustments(0, 0, 7, 7, 7, 0);
                return parameters;
            }
            case SUDAN: {
                CalculationParameters parameters = new CalculationParameters(18.5, 18.0);
                return parameters;
            }
            case FRANCE: {
                CalculationParameters parameters = new CalculationParameters(12.0, 12.0);
                parameters.methodAdjustments = new PrayerAdjustments(-5, 1, 5, 0, 1, 4);
                return parameters;
            }
            case FRANCE18: {
                // Same angles as KARACHI and MOON_SIGHTING_COMMITTEE, but methodAdjustments is
                // left as the constructor set it.
                CalculationParameters parameters = new CalculationParameters(18.0, 18.0);
                return parameters;
            }
            case FRANCE15: {
                CalculationParameters parameters = new CalculationParameters(15.0, 15.0);
                return parameters;
            }
            case SINGAPORE: {
                // Shares JAKARTA's CalculationParameters arguments (20.0, 18.0) but uses a different g.
                CalculationParameters parameters = new CalculationParameters(20.0, 18.0);
                parameters.methodAdjustments = new PrayerAdjustments(0, 0, 1, 0, 0, 0);
                return parameters;
            }
            case JAKARTA: {
                // JAKARTA and JAKIM differ only in the first PrayerAdjustments value, 2 here against 12.
                CalculationParameters parameters = new CalculationParameters(20.0, 18.0);
                parameters.methodAdjustments = new PrayerAdjustments(2, -2, 3, 2, 2, 2);
                return parameters;
            }
            case JAKIM: {
                CalculationParameters parameters = new CalculationParameters(20.0, 18.0);
                parameters.methodAdjustments = new PrayerAdjustments(12, -2, 3, 2, 2, 2);
                return parameters;
            }

            case FIXED_ISHA: {
                // Also the int 90, so Isha follows the interval rule as in UMM_AL_QURA, but with a
                // 19.5-degree Fajr angle.
                CalculationParameters parameters = new CalculationParameters(19.5, 90);
                return parameters;
            }
            case MOSCOW: {
                CalculationParameters parameters = new CalculationParameters(16.0, 15.0);
                return parameters;
            }
            default:
                // Every constant declared above has its own case, so this branch runs only for a
                // constant added without one; it returns zero angles.
                return new CalculationParameters(0.0, 0.0);
        }

    }
}
