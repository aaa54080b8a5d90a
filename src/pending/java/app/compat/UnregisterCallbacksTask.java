/*
 * When run, removes the given tracker from the application's activity lifecycle callbacks, so the
 * removal happens whenever the task executes rather than at construction.
 */
package app.compat;

import android.app.Application;

public final class UnregisterCallbacksTask implements Runnable {

    public final Application application;

    public final RecreationHelper.LifecycleTracker callback;

    public UnregisterCallbacksTask(Application application, RecreationHelper.LifecycleTracker callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public final void run() {
        application.unregisterActivityLifecycleCallbacks(callback);
    }
}
