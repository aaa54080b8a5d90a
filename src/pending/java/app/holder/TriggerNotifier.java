/*
 * Sends a trigger-URI notification broadcast to the next app waiting for one, then reschedules.
 * Each call removes at most one package from pendingTriggerPackages, stamps
 * lastTriggerNotificationTime with elapsed realtime and broadcasts the TRIGGERS_AVAILABLE action
 * limited to that package. On API 34 and later the broadcast carries BroadcastOptions built by
 * helper classes.
 */
package app.holder;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import time.DefaultClock;

public final class TriggerNotifier extends TriggerBase {
    public final AppContainer app;
    public TriggerNotifier(final AppContainer app, final SchedulerHost listener) {
        super(listener);
        this.app = app;
    }

    @Override
    public final void sendTriggerUriBroadcast() {
        AppContainer appContainer = this.app;
        appContainer.getScheduler().checkOnWorkerThread();
        String s = (String)appContainer.pendingTriggerPackages.pollFirst();
        if (s != null) {
            ((DefaultClock) appContainer.getClock()).getClass();
            appContainer.lastTriggerNotificationTime = SystemClock.elapsedRealtime();
            appContainer.getLogger().debug.log("Sending trigger URI notification to app", s);
            Intent intent = new Intent();
            intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            intent.setPackage(s);
            Context context = appContainer.appComponent.context;
            if (Build.VERSION.SDK_INT < 34) {
                context.sendBroadcast(intent);
            } else {
                BroadcastHelper.sendBroadcast(context, intent, BroadcastOptionsHelper.configure(BroadcastOptions.makeBasic()).toBundle());
            }
        }
        // Runs even when the queue was empty, so scheduling continues whether or not a broadcast
        // went out.
        appContainer.scheduleNextTrigger();
    }
}
