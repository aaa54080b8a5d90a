package app.time;

import app.display.DisplayLength;

import app.format.FormatElement;
import app.format.PatternFormatter;

import java.util.Locale;

import net.time4j.G_2;
import net.time4j.tz.k_2;
import net.time4j.tz.l_2;
import net.time4j.v_2;

public final class TimezoneInitializer implements Runnable {

    // Builds a formatter for the default zone and formats the current moment once
    @Override
    public final void run() {
        System.nanoTime();
        DisplayLength style = DisplayLength.FULL;
        k_2 timezone = l_2.r().i();
        Locale locale = Locale.getDefault();
        timezone.d();
        locale.toString();

        try {
            int i = PatternFormatter.initMarker;
            PatternFormatter.Builder formatBuilder = new PatternFormatter.Builder<>(v_2.E, locale);
            formatBuilder.add(new FormatElement<>(null));
            // The formatted string is discarded.
            formatBuilder.build().withTimezone(l_2.q(timezone)).format(G_2.d.b());

        } catch (RuntimeException re) {
            // Zone and locale are queried again before the exception is rethrown, so the caller
            // still sees it.
            timezone.d();
            locale.toString();
            throw re;
        }

        System.nanoTime();
    }

}
