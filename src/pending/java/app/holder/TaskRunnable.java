/*
 * Runs one of four deferred tasks chosen by kind, and each constructor fixes kind and spreads its
 * arguments over the generic fields. The tasks are: fetching upload batches from a connected
 * service, queuing a reference fetch, bundling data once a services availability check passes, or
 * reporting an attribution failure. Kinds 0 and 1 call checkOnWorkerThread and checkInitialized on
 * the helper before queuing work through runWhenConnected. The constructors only capture
 * arguments, and all work happens in run.
 */
package app.holder;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.HG;
import com.google.android.gms.internal.ads.Nn;
import com.google.android.gms.internal.ads.Oa;
import com.google.android.gms.internal.ads.On;
import com.google.android.gms.internal.ads.Za;
import com.google.android.gms.internal.ads.yh;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.concurrent.atomic.AtomicReference;

import adsconfig.AdsSettings;
import availability.ServicesAvailability;

public final class TaskRunnable implements Runnable
{
    /**
     * Set only by the constructors: 0 for the dynamite service, 1 for the event component, 2 for
     * the service helper and 3 for the Nn attribution case.
     */
    public final int kind;
    public final Object target;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores s1 in third and s2 in second. run passes them to ReferenceFetchTask as third then
     * second, so the original s1, s2 order is kept.
     */
    public TaskRunnable( EventComponent component , AtomicReference atomicReference,  String s1,  String s2)
    {
        this.kind = 1;
        this.target = atomicReference;
        this.third = s1;
        this.second = s2;
        this.fourth = component;
    }
    /**
     * Kind 3 has no case of its own and runs under default.
     */
    public TaskRunnable(final Nn nn,final Throwable e,final HG hi,final String fetchFunction)
    {
        this.kind = 3;
        this.target = nn;
        this.second = e;
        this.fourth = hi;
        this.third = fetchFunction;
    }

    public TaskRunnable( ServiceHelper helper, AtomicReference atomicReference, UploadBatch batch,  BatchOptions batchArgs)
    {
        this.kind = 2;
        this.target = helper;
        this.second = atomicReference;
        this.third = batch;
        this.fourth = batchArgs;
    }
    public TaskRunnable(AppMeasurementDynamiteService appMDS, d0_2 object, UploadCallback uploadCallback, String s1)
    {
        this.kind = 0;
        this.target = object;
        this.second = uploadCallback;
        this.third = s1;
        this.fourth = appMDS;
    }
    @Override
    public final  void run ( ){
        int kind = this.kind;
        switch (kind) {
            case 2 : {
                ServiceHelper helper = ( ServiceHelper)(this.target);
                AtomicReference atomicReference = ( AtomicReference)(this.second);
                UploadBatch batch = ( UploadBatch)(this.third);
                BatchOptions batchArgs = ( BatchOptions)(this.fourth);
                // Holding the reference's monitor lets notifyAll below wake threads waiting on it
                // after a RemoteException. UploadBatchesCallback receives the same reference.
                synchronized (atomicReference) {
                     try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        UploadService uploadService = helper.service;
                        // Without a connected service only an error is logged and no request is
                        // sent. markServiceActive runs only after getUploadBatches returns
                        // normally.
                        if (uploadService == null) {
                             Logger logger = ((AppComponent)(helper.app)).logger;
                             AppComponent.requireLogger(logger);
                             logger.error.log("[sgtm] Failed to get upload batches; not connected to service");
                        } 
                        else {
                            UploadBatchesCallback callback = new UploadBatchesCallback(helper, atomicReference);
                            uploadService.getUploadBatches(batch, batchArgs, callback);
                            helper.markServiceActive();
                        }
                    }
                     catch (RemoteException ex) {
                         Logger logger = ((AppComponent)(helper.app)).logger;
                         AppComponent.requireLogger(logger);
                         logger.error.log("[sgtm] Failed to get upload batches; remote exception", ( Object)(ex));
                        atomicReference.notifyAll();
                    }
                }
                break;

            }
            case 1 : {
                // Case 1 reaches the helper through the event component's app rather than through
                // a field. It then queues a ReferenceFetchTask built with a batch newly created
                // with false.
                ServiceHelper helper = ((AppComponent)(((EventComponent)(this.fourth)).app)).getServiceHelper();
                helper.checkOnWorkerThread();
                helper.checkInitialized();
                UploadBatch batch = helper.createBatch(false);
                helper.runWhenConnected(new ReferenceFetchTask(helper, ( AtomicReference)(this.target), (String)(this.third), (String)(this.second), batch));
                break;
            }
            case 0 : {
                ServiceHelper helper = ((AppMeasurementDynamiteService)(this.fourth)).c.getServiceHelper();
                helper.checkOnWorkerThread();
                helper.checkInitialized();
                AppComponent appC = ( AppComponent)(helper.app);
                BaseComponent component = appC.transactionHelper;
                AppComponent.requireComponent(component);
                		// Any nonzero result from the availability check with 12451000 means the
                		// data is not bundled: a warning is logged, and sendBytes answers the d0_2
                		// target with an empty byte array.
                		final int errorCode = ServicesAvailability.INSTANCE.checkAvailability(((AppComponent)(component.app)).context, 12451000);
                    if (errorCode != 0) {
                         Logger logger = appC.logger;
                         AppComponent.requireLogger(logger);
                         logger.warning.log("Not bundling data. Service unavailable or out of date");
                        TransactionHelper transactionHelper = appC.transactionHelper;
                        AppComponent.requireComponent(transactionHelper);
                        transactionHelper.sendBytes( ( d0_2)(this.target),  new byte[ 0]);
                    } 
                    else {
                        helper.runWhenConnected(new BundleDataTask(helper, ( UploadCallback)(this.second),  (String)(this.third), ( d0_2)(this.target)));
                    }
                break;
            }
            default : {
                 // Reads flag Za.r9. When it is false, the reporter from yh.c is stored in
                 // attribution.h under the sampled label; when it is true, yh.e's reporter goes to
                 // attribution.i. In both cases the throwable is reported and HG.a then receives
                 // the fetch function string with null.
                 Oa flag = Za.r9;
                 boolean enabled = (Boolean) AdsSettings.INSTANCE.flags.get(flag);
                if (enabled == false) {
                    On attribution = ((Nn)(this.target)).y; 
                    attribution.h = (yh.c(attribution.a));
                    attribution.h.a("AttributionReportingSampled.registerSourceAndPingClickUrl", ( Throwable)(this.second));
                } 
                else {
                    On attribution = ((Nn)(this.target)).y; 
                    attribution.i = (yh.e(attribution.a));
                    attribution.i.a("AttributionReporting.registerSourceAndPingClickUrl", ( Throwable)(this.second));
                }
                ( ( HG)(this.fourth)).a((String)(this.third), null);
                break;
            }
        }
    }

}
