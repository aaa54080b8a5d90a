/*
 * Runnable with two branches chosen by which constructor built it, reusing the three Object fields
 * with different types per branch. Kind 0 initializes the container, then removes the listener's
 * entry from the given batch when its property value is null or stores it otherwise. Unlike the
 * upload branch in AdTaskRunnable, the batch here is passed in rather than looked up by appId.
 * Kind 1 obtains a future from runner.b for the params and settings, passes it to jM.s with a
 * timeout of settings.R seconds and runner.e, and attaches a listener built from runner to the
 * returned future, executed on runner.c.
 */
package app.holder;

import com.google.android.gms.internal.ads.O3_2;
import com.google.android.gms.internal.ads.XE;
import com.google.android.gms.internal.ads.fF;
import com.google.android.gms.internal.ads.iM;
import com.google.android.gms.internal.ads.iz;
import com.google.android.gms.internal.ads.jM;

import future.ObservableFuture;

import java.util.concurrent.TimeUnit;

public final class ResultDispatcher implements Runnable {
    public final Object subject;
    public final Object payload;
    public final Object source;
    public final int kind;

    public ResultDispatcher(iz runner, fF params, XE settings) {
        this.kind = 1;
        this.subject = runner;
        this.payload = params;
        this.source = settings;
    }

    public ResultDispatcher(ContainerOwner containerOwner, TouchListener listener, UploadBatch uploadBatch) {
        this.kind = 0;
        this.subject = listener;
        this.payload = uploadBatch;
        this.source = containerOwner;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the default branch, so both constructors fix kind to keep
        // the casts valid.
        switch (this.kind) {
            case 0:
                ContainerOwner containerOwner = (ContainerOwner) this.source;
                AppContainer appContainer = containerOwner.container;
                appContainer.ensureInitialized();
                TouchListener listener = (TouchListener) this.subject;
                if (listener.property.getValue() == null) {
                    appContainer.removeEntry(listener, (UploadBatch) this.payload);
                    return;
                } else {
                    appContainer.storeEntry(listener, (UploadBatch) this.payload);
                    return;
                }
            default:
                iz runner = (iz) this.subject;
                ObservableFuture pending = runner.b.a((fF) this.payload, (XE) this.source);
                // R is taken in seconds; for example, R = 30 means a 30-second timeout.
                long timeout = ((XE) this.source).R;
                TimeUnit timeUnit = TimeUnit.SECONDS;
                ObservableFuture timed = jM.s(pending, timeout, timeUnit, runner.e);
                O3_2 callback = new O3_2(5, runner);
                timed.addListener(new iM(timed, 0, callback), runner.c);
                return;
        }
    }
}
