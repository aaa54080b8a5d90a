package com.torvavan.android.prayer.models;

import q1.a_2;
import q1.f_2;

/**
 * Each constant maps to a fixed parameter set in getParameters. A constant added here without a
 * case there silently falls to the default.
 */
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
     * Builds a fresh a_2 on every call, so a caller that changes the returned object, including
     * its g field, does not alter what later calls return.
     */
    public a_2 getParameters() {

        // Cases that never assign g keep whatever value the a_2 constructor leaves there.
        switch (this) {
            case EGYPTIAN: {
                a_2 parameters = new a_2(19.5, 17.5);
                parameters.g = new f_2(0, 0, 1, 0, 0, 0);
                return parameters;
            }
            case KARACHI: {
                a_2 parameters = new a_2(18.0, 18.0);
                parameters.g = new f_2(0, 0, 1, 0, 0, 0);
                return parameters;
            }
            case UMM_AL_QURA: {
                // Differs from UMM_AL_QURA_RAMADAN only in the second argument, 90 here against
                // 120 there.
                a_2 parameters = new a_2(18.5, 90);
                return parameters;
            }
            case UMM_AL_QURA_RAMADAN: {
                a_2 parameters = new a_2(18.5, 120);
                return parameters;
            }
            case DUBAI: {
                a_2 parameters = new a_2(18.2, 18.2);
                parameters.g = new f_2(0, -3, 3, 3, 3, 0);
                return parameters;
            }
            case KUWAIT: {
                a_2 parameters = new a_2(18, 17.5);
                return parameters;
            }
            case MOON_SIGHTING_COMMITTEE: {
                a_2 parameters = new a_2(18.0, 18.0);
                parameters.g = new f_2(5, 3, 0, 0, 1, 7);
                return parameters;
            }
            case MUSLIM_WORLD_LEAGUE: {
                a_2 parameters = new a_2(18.0, 17.0);
                parameters.g = new f_2(0, 0, 1, 0, 0, 0);
                return parameters;
            }

            case ALGERIA: {
                // Same arguments and g as MUSLIM_WORLD_LEAGUE, but kept as its own case so either
                // one can change without affecting the other.
                a_2 parameters = new a_2(18.0, 17.0);
                parameters.g = new f_2(0, 0, 1, 0, 0, 0);
                return parameters;
            }
            case MOROCCO: {
                a_2 parameters = new a_2(18.0, 17.0);
                parameters.g = new f_2(-7, -1, 5, 1, 3, 1);
                return parameters;
            }
            case NORTH_AMERICA: {
                a_2 parameters = new a_2(15.0, 15.0);
                parameters.g = new f_2(0, 0, 1, 0, 0, 0);
                return parameters;
            }
            case QATAR: {
                a_2 parameters = new a_2(18, 90);
                parameters.g = new f_2(-1, 0, 0, 0, 3, 3);
                return parameters;
            }

            case TUNISIA: {
                a_2 parameters = new a_2(18.2, 18.2);
                parameters.g = new f_2(0, 0, 6, 0, 5, 0);
                return parameters;
            }
            case TURKEY: {
                a_2 parameters = new a_2(18.0, 17.0);
                parameters.g = new f_2(0, -7, 5, 4, 7, 0);
                return parameters;
            }
            case LEBANON: {
                a_2 parameters = new a_2(20.0, 18.0);
                return parameters;
            }
            case NETHERLANDS: {
                a_2 parameters = new a_2(18.0, 17.0);
                parameters.g = new f_2(-2, 0, 0, 0, 0, 0);
                return parameters;
            }
            case BAHRAIN: {
                a_2 parameters = new a_2(18.2, 18.0);
                return parameters;
            }
            case JORDAN: {
                a_2 parameters = new a_2(18.0, 18.0);
                parameters.g = new f_2(0, -7, 0, 0, 7, 0);
                return parameters;
            }
            case LIBYA: {
                a_2 parameters = new a_2(18.5, 18.0);
                return parameters;
            }
            case OMAN: {
                a_2 parameters = new a_2(17.7, 18.0);
                parameters.g = new f_2(0, 0, 7, 7, 7, 0);
                return parameters;
            }
            case SUDAN: {
                a_2 parameters = new a_2(18.5, 18.0);
                return parameters;
            }
            case FRANCE: {
                a_2 parameters = new a_2(12.0, 12.0);
                parameters.g = new f_2(-5, 1, 5, 0, 1, 4);
                return parameters;
            }
            case FRANCE18: {
                a_2 parameters = new a_2(18.0, 18.0);
                return parameters;
            }
            case FRANCE15: {
                a_2 parameters = new a_2(15.0, 15.0);
                return parameters;
            }
            case SINGAPORE: {
                // Shares JAKARTA's a_2 arguments (20.0, 18.0) but uses a different g.
                a_2 parameters = new a_2(20.0, 18.0);
                parameters.g = new f_2(0, 0, 1, 0, 0, 0);
                return parameters;
            }
            case JAKARTA: {
                // JAKARTA and JAKIM differ only in the first f_2 value, 2 here against 12.
                a_2 parameters = new a_2(20.0, 18.0);
                parameters.g = new f_2(2, -2, 3, 2, 2, 2);
                return parameters;
            }
            case JAKIM: {
                a_2 parameters = new a_2(20.0, 18.0);
                parameters.g = new f_2(12, -2, 3, 2, 2, 2);
                return parameters;
            }

            case FIXED_ISHA: {
                a_2 parameters = new a_2(19.5, 90);
                return parameters;
            }
            case MOSCOW: {
                a_2 parameters = new a_2(16.0, 15.0);
                return parameters;
            }
            // Not reached by any constant above, since each has a case. Returns zeros instead of
            // throwing, so callers never get null.
            default:
                return new a_2(0.0, 0.0);
        }

    }
}
