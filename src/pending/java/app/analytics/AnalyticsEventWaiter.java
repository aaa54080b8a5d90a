/*
 * Makes an analytics log call wait briefly for confirmation. logEvent arms a one-shot latch,
 * forwards the bundle through the owning adapter, and then blocks until onEvent sees an "_ae"
 * event or 500 ms pass. The shared latch field is set and cleared only while lock is held, so
 * concurrent callers wait their turn. An interrupt ends the wait early, and the latch is still
 * cleared.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AnalyticsEventWaiter implements EventListener, AnalyticsConnectorListener {
    public final Object lock;
    public CountDownLatch latch;
    public final SettingsAdapter owner;

    public AnalyticsEventWaiter(SettingsAdapter settingsAdapter) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        lock = new Object();
        owner = settingsAdapter;
    }

    @Override
    public final void logEvent(Bundle bundle) {
        synchronized (lock) {
            String valueOf = String.valueOf(bundle);
            boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 2);
            latch = new CountDownLatch(1);
            owner.logEvent(bundle);
            isLoggable = Log.isLoggable("FirebaseCrashlytics", 2);
            try {
                if (latch.await(500, TimeUnit.MILLISECONDS))
                    isLoggable = Log.isLoggable("FirebaseCrashlytics", 2);
            } catch (InterruptedException unused) {
            }
            latch = null;
        }
    }

    @Override
    public final void onEvent(String str, Bundle bundle) {
        // Reads the field once, so that a concurrent reset to null between the check and countDown
        // cannot throw. Events that arrive while no wait is armed are ignored.
        CountDownLatch countDownLatch = latch;
        if (countDownLatch != null && "_ae".equals(str))
            countDownLatch.countDown();
    }
}
