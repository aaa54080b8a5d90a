/*
 * Runs one of two deferred tasks chosen by kind over four generic fields. Kind 0 asks a connected
 * upload service for trigger URIs. Every other kind passes two ArrayDeques to f on an I_2 signals
 * object.
 */
package app.holder;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.qv;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerRunnable implements Runnable
{
    public final int kind;
    public final Object service;
    public final Object lock;
    public final Object request;
    /**
     * Typed Cloneable so it can hold a Bundle for kind 0 or an ArrayDeque otherwise; both classes
     * implement Cloneable.
     */
    public final Cloneable bundle;

    /**
     * Takes kind explicitly. Field roles differ per kind, and run casts each field accordingly.
     */
    public TriggerRunnable(Object service, Object lock, Object request, Cloneable bundle, int kind)
    {
        this.kind = kind;
        this.service = service;
        this.lock = lock;
        this.request = request;
        this.bundle = bundle;
    } 
    @Override
    public final void run()
    {
        int kind = this.kind;
        switch (kind) {
            default : {
                ArrayDeque arrayDeque = ( ArrayDeque)(this.request);
                ArrayDeque arrayDeque2 = ( ArrayDeque)(this.bundle);
                 com.google.android.gms.ads.nonagon.signalgeneration.I_2 signals = ( com.google.android.gms.ads.nonagon.signalgeneration.I_2)(this.service);
                qv a = ( qv)(this.lock);
                // The request deque goes in with "to" and the bundle deque with "of", in that
                // order, both with the same qv taken from lock.
                signals.f(a, arrayDeque, "to");
                signals.f(a, arrayDeque2, "of");
                break;
            }
            case 0 : {
            	ServiceHelper helper = ( ServiceHelper)(this.service);
                AtomicReference atomicReference = ( AtomicReference)(this.lock);
                UploadBatch batch = ( UploadBatch)(this.request);
                Bundle bundle = ( Bundle)(this.bundle);
                // Synchronizing on the reference lets notifyAll after a RemoteException wake
                // threads waiting on it. TriggerUrisCallback receives the same reference.
                synchronized (atomicReference) {
                     try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        UploadService uploadService = helper.service;
                        // If no service is connected only an error is logged. markServiceActive
                        // runs only after requestTriggerUris returns normally.
                        if (uploadService == null) {
                            Logger logger = ((AppComponent)(helper.app)).logger;
                            AppComponent.requireLogger(logger);
                            logger.error.log("Failed to request trigger URIs; not connected to service");
                        } else {
                            TriggerUrisCallback callback = new TriggerUrisCallback(atomicReference);
                            uploadService.requestTriggerUris(batch, bundle, callback);
                            helper.markServiceActive();
                        }
                    }
                     catch (RemoteException ex) {
                         Logger logger = ((AppComponent)(helper.app)).logger;
                         AppComponent.requireLogger(logger);
                         logger.error.log("Failed to request trigger URIs; remote exception", ( Object)(ex));
                        atomicReference.notifyAll();
                    }
                }
                break;
            }
        }
    }
}
