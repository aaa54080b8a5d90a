/*
 * Packs many unrelated deferred actions into one Runnable. The type chosen at construction selects
 * a branch in run, and target and data are cast to whatever that branch expects, so a wrong
 * pairing fails with a ClassCastException only when the task runs. The branches cover reflective
 * activity stopping, install referrer and measurement service calls, event interceptor setup, a
 * dynamite clearcut load, ad and billing callbacks, and task completion. Types 0 to 12 have their
 * own cases; any other value reaches the default branch, which binds a RemoteConnection to a
 * binder.
 */
package app.compat;

import app.ads.AdPayload;
import app.ads.FlagRegistry;
import app.adutil.AdsLog;
import app.adutil.CallableTask;
import app.adutil.DynamiteLoader;
import app.adutil.MessageSink;
import app.billing.BillingConnector;
import app.billing.BillingLogs;
import app.billing.PurchasesListener;
import app.common.Checks;
import app.concurrent.PendingFuture;
import app.dynamic.WrappedObject;
import app.future.ResultFuture;
import app.holder.AppComponent;
import app.holder.AppLogger;
import app.holder.EventInterceptor;
import app.holder.InstallReferrerFetcher;
import app.holder.ServiceHelper;
import app.holder.UploadBatch;
import app.holder.UploadService;
import app.holder.WorkerScheduler;
import app.holder.XmlParserBase;
import app.messaging.RemoteConnection;
import app.messaging.RemoteMessenger;
import app.qibla.DelayedTask;
import app.tasks.AsyncResult;
import app.tasks.ListenerEntry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.View;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.ads.internal.util.client.zzp;
import com.google.android.gms.internal.ads.Al;
import com.google.android.gms.internal.ads.G6_2;
import com.google.android.gms.internal.ads.M7_2;
import com.google.android.gms.internal.ads.N7_2;
import com.google.android.gms.internal.ads.NG;
import com.google.android.gms.internal.ads.O7_2;
import com.google.android.gms.internal.ads.Oa;
import com.google.android.gms.internal.ads.QG;
import com.google.android.gms.internal.ads.ZD;
import com.google.android.gms.internal.ads.Za;
import com.google.android.gms.internal.ads.e9;
import com.google.android.gms.internal.measurement.O_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final Object data;

    public DispatchRunnable(int type, Object target, Object data, boolean flag) {
        this.type = type;
        this.data = data;
        this.target = target;
    }

    public DispatchRunnable(Object data, int type, Object target) {
        this.type = type;
        this.data = data;
        this.target = target;
    }

    /**
     * Always builds a type 1 task, with the fetcher as target and the O_2 as data.
     */
    public DispatchRunnable(InstallReferrerFetcher target, O_2 data, InstallReferrerFetcher other) {
        this.type = 1;
        this.data = data;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                try {
                    // Uses the performStop variant that takes a reason string when
                    // RecreationHelper found one; otherwise it uses the form without a reason.
                    Method method = RecreationHelper.performStopWithReason;
                    if (method != null) {
                        method.invoke(this.data, target, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreationHelper.performStop.invoke(this.data, target, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with Unable to stop is
                    // rethrown. Subclasses, other messages and every other Throwable, including
                    // reflection errors, are swallowed.
                    if (e.getClass() == RuntimeException.class &&
                            e.getMessage() != null &&
                            e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable ignored) {
                }
                break;
            case 1: {
                InstallReferrerFetcher fetcher = (InstallReferrerFetcher) this.target;
                AppComponent component = fetcher.owner.component;
                WorkerScheduler scheduler = component.scheduler;
                // The scheduler's thread check runs both before and after the referrer call.
                AppComponent.ensureInitialized(scheduler);
                scheduler.checkThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", fetcher.packageName);
                O_2 referrerService = (O_2) this.data;
                try {
                    // A null result and an exception are each only logged as warnings.
                    if (referrerService.t0(bundle) == null) {
                        AppLogger logger = component.logger;
                        AppComponent.ensureInitialized(logger);
                        logger.warning.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    AppLogger logger = component.logger;
                    AppComponent.ensureInitialized(logger);
                    String message = e.getMessage();
                    logger.warning.log("Exception occurred while retrieving the Install Referrer", message);
                }
                WorkerScheduler finalScheduler = component.scheduler;
                AppComponent.ensureInitialized(finalScheduler);
                finalScheduler.checkThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 2: {
                XmlParserBase parserBase = ((AppMeasurementDynamiteService) this.target).c.parserBase;
                AppComponent.ensureActive(parserBase);
                EventInterceptor interceptor = (EventInterceptor) this.data;
                parserBase.checkThread();
                parserBase.checkActive();
                EventInterceptor current = parserBase.eventInterceptor;
                // Reached only when the new interceptor differs from the stored one; the condition
                // passed to the check is that none is stored yet.
                if (interceptor != current) {
                    Checks.checkState("EventInterceptor already set.", current == null);
                }
                parserBase.eventInterceptor = interceptor;
                break;
            }
            case 3: {
                ServiceHelper serviceHelper = (ServiceHelper) this.target;
                UploadService service = serviceHelper.service;
                AppComponent component = (AppComponent) serviceHelper.owner;
                // A missing service is logged and the batch is dropped; afterServiceCall runs only
                // after a successful send.
                if (service == null) {
                    AppLogger logger = component.logger;
                    AppComponent.ensureInitialized(logger);
                    logger.warning.log("Failed to send measurementEnabled to service");
                } else {
                    try {
                        service.sendMeasurementEnabled((UploadBatch) this.data);
                        serviceHelper.afterServiceCall();
                    } catch (RemoteException remoteException) {
                        AppLogger logger = component.logger;
                        AppComponent.ensureInitialized(logger);
                        logger.warning.log("Failed to send measurementEnabled to the service", remoteException);
                    }
                }
                break;
            }
            case 4:
                unregisterListener();
                break;
            case 5: {
                Oa flag = Za.t4;
                // Nothing is loaded unless this flag is true.
                boolean enabled = (Boolean) FlagRegistry.instance.store.get(flag);
                e9 clearcutHolder = (e9) this.data;
                Context context = (Context) this.target;
                if (enabled) {
                    try {
                        O7_2 clearcut;
                        try {
                            IBinder binder = DynamiteLoader.forContext(context)
                                    .loadBinder("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                            int stubField = N7_2.c;
                            if (binder == null) {
                                clearcut = null;
                            } else {
                                // queryLocalInterface returns the in-process implementation when
                                // there is one; otherwise the binder is wrapped in a new M7_2 with
                                // the same descriptor.
                                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                                clearcut = iInterface instanceof O7_2 ? (O7_2) iInterface
                                        : new M7_2(binder, "com.google.android.gms.ads.clearcut.IClearcut", 1);
                            }
                        } catch (Exception e) {
                            // Load failures are rethrown as zzp, so the outer catch handles them
                            // together with remote and null failures.
                            throw new zzp(e);
                        }
                        clearcutHolder.a = clearcut;
                        WrappedObject wrappedContext = new WrappedObject<>(context);
                        // With a null binder, clearcut is null and this call throws
                        // NullPointerException, which the outer catch logs; b is set to true only
                        // when n0 returns normally.
                        clearcutHolder.a.n0(wrappedContext);
                        clearcutHolder.b = true;
                    } catch (zzp | RemoteException | NullPointerException e) {
                        AdsLog.logError("Cannot dynamite load clearcut");
                    }
                }
                break;
            }
            case 6: {
                MessageSink sink = (MessageSink) this.data;
                sink.accept((String) this.target);
                break;
            }
            case 7: {
                JSONObject jSONObject = (JSONObject) this.target;
                Al al = (Al) this.data;
                // Passes the JSON to C0 under the fixed name AFMA_updateActiveView.
                al.C0("AFMA_updateActiveView", jSONObject);
                break;
            }
            case 8: {
                Oa flag = Za.z4;
                boolean enabled = (Boolean) FlagRegistry.instance.store.get(flag);
                if (enabled) {
                    G6_2 g6_2 = G6_2.B;
                    // Runs only when both the flag and G6_2.B.a are true; the view is then passed
                    // along with QG.NOT_VISIBLE.
                    if (g6_2.a) {
                        QG qG = QG.NOT_VISIBLE;
                        NG nG = (NG) this.data;
                        nG.a((View) this.target, qG);
                    }
                }
                break;
            }
            // Passes the payload to v0, reached through the ZD's A.d chain.
            case 9:
                ((ZD) this.data).A.d.v0((AdPayload) this.target);
                break;
            case 10:
                finishWorkerTask();
                break;
            case 11: {
                CallableTask task = (CallableTask) this.data;
                ResultFuture future = (ResultFuture) task.future;
                try {
                    // The IllegalStateException thrown below is itself an Exception, so the last
                    // handler catches it and stores it with setException instead of letting it
                    // escape run.
                    Object result = ((Callable) this.target).call();
                    if (future.trySet(result)) break;
                    throw new IllegalStateException("Cannot set the result of a completed task.");
                } catch (CancellationException cancellationException) {
                    // A CancellationException from the callable cancels the future; the exception
                    // thrown here is inside a catch block, so it does propagate out of run.
                    if (future.tryCancel()) break;
                    throw new IllegalStateException("Cannot cancel a completed task.");
                } catch (Exception exception) {
                    task.setException(exception);
                }
                break;
            }
            case 12: {
                BillingConnector connector = (BillingConnector) this.data;
                // Logs the fixed result b_2.k with the codes 24 and 7, then reports it to the
                // listener with an empty purchase list.
                com.android.billingclient.api.a_2 billingResult = com.android.billingclient.api.b_2.k;
                connector.log(BillingLogs.create(24, 7, billingResult));
                ArrayList purchases = new ArrayList<>();
                ((PurchasesListener) this.target).onResult(billingResult, purchases);
                break;
            }
            default: {
                RemoteConnection connection = (RemoteConnection) this.data;
                IBinder iBinder = (IBinder) this.target;
                // Holds the connection's monitor for the whole handoff; each break leaves the
                // switch and releases it.
                synchronized (connection) {
                    if (iBinder == null) {
                        connection.fail("Null service connection");
                        break;
                    }
                    try {
                        connection.messenger = new RemoteMessenger(iBinder);
                    } catch (RemoteException remoteException) {
                        connection.fail(remoteException.getMessage());
                        break;
                    }
                    // State 2 is set before the DelayedTask is queued, so the task sees it; on
                    // either failure path fail is called and the state is not changed here.
                    connection.state = 2;
                    connection.owner.executor.execute(new DelayedTask(2, connection));
                }
            }
        }
    }

    /**
     * Reads D and completes E under the worker's lock C, so the choice and the completion cannot
     * interleave with other code that locks C. When D is set, E gets a new result object;
     * otherwise the pending future is passed to E.l.
     */
    private void finishWorkerTask() {
        synchronized (((ConstraintTrackingWorker) this.target).C) {
            if (((ConstraintTrackingWorker) this.target).D) {
                final ListenableWorker.a_2.b_2 result = new ListenableWorker.a_2.b_2();
                ((ConstraintTrackingWorker) target).E.i(result);
            } else {
                ((ConstraintTrackingWorker) target).E.l((PendingFuture) data);
            }
        }
    }

    /**
     * Calls the entry's listener with the result while holding the entry's lock, so it cannot run
     * alongside other code locking the same object.
     */
    private void unregisterListener() {
        synchronized (((ListenerEntry) this.target).lock) {
            ((ListenerEntry) this.target).listener.onComplete((AsyncResult) this.data);
        }
    }
}
