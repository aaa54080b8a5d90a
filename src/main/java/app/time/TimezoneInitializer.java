/*
 * Formats the current moment once, using a FULL-style Time4J formatter for the system time zone
 * and default locale. Neither the resulting text nor the nanoTime readings around the call are
 * kept. Running the task therefore only exercises the zone and locale formatting path.
 */
package app.time;

import java.util.Locale;

import net.time4j.SystemClock;
import net.time4j.format.DisplayMode;
import net.time4j.format.expert.ChronoFormatter;
import net.time4j.tz.TZID;
import net.time4j.tz.Timezone;

public final class TimezoneInitializer implements Runnable {

    // Builds a formatter for the default zone and formats the current moment once
    @Override
    public final void run() {
        System.nanoTime();
        DisplayMode style = DisplayMode.FULL;
        TZID timezone = Timezone.ofSystem().getID();
        Locale locale = Locale.getDefault();
        timezone.canonical();
        locale.toString();

        try {
            ChronoFormatter.ofMomentStyle(style, style, locale, timezone).format(SystemClock.currentMoment());

        } catch (RuntimeException re) {
            timezone.canonical();
            locale.toString();
            // A formatting failure reaches whoever runs this task unchanged.
            throw re;
        }

        System.nanoTime();
    }

}
