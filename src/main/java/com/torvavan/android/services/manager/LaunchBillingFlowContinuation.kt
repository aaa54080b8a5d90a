@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torvavan.android.services.manager

import android.app.Activity
import android.util.Log
import app.crashlytics.analytics.ErrorReporter
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that launches a billing flow in one pass through BillingClient.launchBillingFlow
 * (the library's own checks and buy-intent request were inlined here; mended to the call).
 */
@DebugMetadata(c = "com.torvavan.android.services.manager.BillingManager\$launchBillingFlow\$1", f = "BillingManager.kt", l = [622], m = "invokeSuspend")
class LaunchBillingFlowContinuation(
    private val billingManager: BillingManager,
    private val activity: Activity,
    private val billingFlowParams: BillingFlowParams,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Starts at 0 and is set to 1 only after a successful launch. This body never suspends, so any
     * other value on entry is rejected.
     */
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // create builds a fresh instance, so every invoke starts at label 0 with the captured
        // manager, activity and params.
        return (create(scope, completion) as LaunchBillingFlowContinuation).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LaunchBillingFlowContinuation(billingManager, activity, billingFlowParams, completion as Continuation<Any?>) as Continuation<Unit>
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            // A failure passed into the first resume is rethrown here, before any billing work
            // starts.
            result.getOrThrow()
            val client = billingManager.billingClient
            // This stays null only when billingClient is null.
            var billingResult: BillingResult? = null
            if (client != null) {
                // The library checks readiness and the product list and opens the store's
                // purchase screen; each rejection comes back as its result.
                billingResult = client.launchBillingFlow(activity, billingFlowParams)
            }
            val launchResult = billingResult
            // Null means there was no client. A response code of 0 sets billingFlowInProcess.
            // Any other value is logged and recorded with the debug message.
            if (launchResult == null) {
                ErrorReporter.getInstance().recordException(RuntimeException("Billing Launch Null"))
            } else if (launchResult.responseCode == 0) {
                label = 1
                billingManager.billingFlowInProcess.value = true
            } else {
                Log.e("BillingManager", "Billing failed: + ${launchResult.debugMessage}")
                ErrorReporter.getInstance().recordException(RuntimeException("Billing failed: + ${launchResult.debugMessage}"))
            }
        }
        return Unit
    }
}
