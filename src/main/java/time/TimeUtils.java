package time;

import android.content.Context;

import app.time.TimezoneInitializer;

/**
 * Time4J start-up. The app runs on net.time4j:time4j-base, which reads its calendar data (Umm al-Qura tables)
 * from its own jar and the zones from the platform, so unlike Time4A's ApplicationStarter.initialize there is
 * nothing to register here; with prefetch the one-time zone and formatter warm-up (TimezoneInitializer) runs on
 * a background thread, as the Android start-up does.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static void init(Context context, boolean prefetch) {
        if (prefetch) {
            Thread warmUp = new Thread(new TimezoneInitializer(), "time4j-prefetch");
            warmUp.setDaemon(true);
            warmUp.start();
        }
    }
}
