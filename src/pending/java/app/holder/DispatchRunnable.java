/*
 * Runs one of several deferred actions chosen by kind, and each kind reads the three object fields
 * as different types. The actions are: a remote overlay-dismiss request, forwarding an ad event to
 * a relay listener, reporting a batch upload status to a connected service, acknowledging a
 * received message and then releasing a latch, recording a billing consume result, or delivering a
 * session event. The constructors only capture arguments and all work happens in run, so whoever
 * posts the instance picks the thread.
 */
package app.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.ads.HI;
import com.google.android.gms.internal.ads.JI;
import com.google.android.gms.internal.ads.RI;
import com.google.android.gms.internal.ads.SI;
import com.google.android.gms.internal.ads.Ue;
import com.google.android.gms.internal.ads.ZI;
import com.google.android.gms.internal.ads.ds;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import adevents.AdEventRelay;
import billing.BillingConnection;
import billing.BillingEvents;
import billing.ConsumeCallback;
import callbacks.OverlayCallback;
import listeners.CountDownListener;
import messaging.InlineExecutor;
import messaging.MessageEnvelope;
import messaging.ProxyRequest;
import messaging.RequestManager;
import session.SessionCallbackWrapper;
import tasks.Task;
import tasks.TaskFactory;

public final class DispatchRunnable implements Runnable
{
    /**
     * Selects the branch in run. Kinds 0 to 4 have their own cases, and every other value,
     * including the 5 set by the session constructor, falls to the default branch that calls the
     * wrapper's delegate.
     */
    public final int kind;
    public final Object ownerRef;
    public final Object payload;
    public final Object callback;
    /**
     * Fixes kind to 5, so run passes ownerRef as the String argument and payload as the Bundle to
     * the wrapper delegate's onEvent.
     */
    public DispatchRunnable(final SessionCallbackWrapper callback, final String ownerRef, final Bundle payload)
    {
        this.kind = 5;
        this.callback = callback;
        this.ownerRef = ownerRef;
        this.payload = payload;
    }
    /**
     * Field roles depend on kind, and run casts each field to the type that kind expects, so a
     * mismatched kind fails with ClassCastException.
     */
    public DispatchRunnable(final  Object resolver,final Object obj,final  Object callback, int kind)
    {
    	this.kind = kind;
        this.ownerRef = resolver;
        this.payload = obj;
        this.callback = callback;
    }
    @Override
    public final  void run ( ){
        int kind = this.kind;
        switch (kind) {
            case 2 : {
                JI request = ( JI)(this.payload);
                OverlayCallback overlayCallback = ( OverlayCallback)(this.callback);
                SI service = ( SI)(this.ownerRef);
                String callerPackage = service.b;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ZI connection = service.a;
                    HI remote = connection.j;
                    // With no remote binder the request is dropped without logging. Only a
                    // RemoteException from the call is logged, together with the caller package.
                    if (remote != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sessionToken", request.a);
                        bundle.putString("callerPackage", callerPackage);
                        bundle.putString("appId", request.b);
                        remote.f4(bundle, new RI(service, overlayCallback));
                    }
                }
                catch (RemoteException e) {
                    Object[] args = {callerPackage};
                    SI.c.b(e, "dismiss overlay display from: %s", args);
                }
                break;
            }
            case 1 : {
                Ue listener = (( AdEventRelay )(this.ownerRef)).listener;
                // Case 1 does nothing when the relay has no listener.
                if (listener != null) {
                    listener.b((String)(this.payload), (HashMap)(this.callback));
                }
                break;
            }
            case 0 : {
                UploadBatch batch = ( UploadBatch)(this.payload);
                MeasurementRecord record = ( MeasurementRecord)(this.callback);
                ServiceHelper helper = ( ServiceHelper)(this.ownerRef);
                UploadService uploadService = helper.service;
                AppComponent app = ( AppComponent)(helper.app);
                // Without a connected service the status update is discarded and an error is
                // logged. markServiceActive runs only after updateBatchStatus returns without a
                // RemoteException.
                if (uploadService == null) {
                    Logger logger = app.logger;
                    AppComponent.requireLogger(logger);
                    logger.error.log("[sgtm] Discarding data. Failed to update batch upload status.");
                }
                else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        uploadService.updateBatchStatus(batch, record);
                        helper.markServiceActive();
                    }
                    catch (RemoteException e) {
                        Logger logger = app.logger;
                        AppComponent.requireLogger(logger);
                        Long rowId = record.rowId;
                        logger.error.log("[sgtm] Failed to update batch upload status, rowId, exception", rowId, e);
                    }
                }
                break;
            }
            case 4 : {
                 MessageEnvelope envelope = ( MessageEnvelope)(this.payload);
                Intent intent = envelope.intent;
                String string = intent.getStringExtra("google.message_id");
                Task task;
                // The message id comes from "google.message_id", falling back to "message_id".
                // With neither, an already-completed task with a null result is used, so the latch
                // handling below runs on both paths.
                if (TextUtils.isEmpty(( CharSequence)((string != null) ? string : intent.getStringExtra("message_id"))) != false) {
                    task = TaskFactory.forResult(( Object)(null));
                } 
                else {
                	Bundle bundle = new Bundle();
                    Intent intent2 = envelope.intent;
                    String string2 = intent2.getStringExtra("google.message_id");
                    bundle.putString("google.message_id", (String)((string2 != null) ? string2 : intent2.getStringExtra("message_id")));
                    Intent intent3 = envelope.intent;
                    // The product id is copied only when the extra is present, so the 0 default of
                    // getIntExtra is never stored.
                    Integer i  = (intent3.hasExtra("google.product_id")) ? 
                            (Integer)(intent3.getIntExtra(
                                "google.product_id", 
                                    0)): 
                                                    null;
                    if (i != null) {
                           int unboxInt = ( int)(i);
                        bundle.putInt("google.product_id", unboxInt);
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    RequestManager requestManager = RequestManager.getInstance(( Context)(this.ownerRef));
                    int requestId;
                    // Incrementing under the manager's monitor keeps concurrent senders from
                    // taking the same request id.
                    synchronized(requestManager) {
                        requestId = requestManager.nextRequestId++;
                    }
                    task = requestManager.send(new ProxyRequest(requestId, 2, bundle));
                }
                InlineExecutor executor = InlineExecutor.INSTANCE;
                CountDownLatch countDownLatch = ( CountDownLatch)(this.callback);
                // The latch from callback is wrapped in a CountDownListener that is attached to
                // the task's completion on the inline executor, whichever branch produced the
                // task.
                task.addCompleteListener(executor, new CountDownListener(countDownLatch));
                break;
            }
            default : {
                SessionCallbackWrapper wrapper = ( SessionCallbackWrapper)(this.callback);
                wrapper.delegate.onEvent(( String)(this.ownerRef), ( Bundle)(this.payload));
                break;
            }
            case 3 : {	
                BillingConnection connection = ( BillingConnection)(this.ownerRef);
                a_2 billingResult = b_2.k;
                // Records the fixed result b_2.k as an event first, then hands that same result
                // and the purchase token from the ds callback to the consume callback.
                connection.recordEvent(BillingEvents.create(24, 4, billingResult));
                String purchaseToken = (( ds)(this.callback)).c;
                (( ConsumeCallback)(this.payload)).onResult(billingResult, purchaseToken);
                break;
            }
        }
    }
}
