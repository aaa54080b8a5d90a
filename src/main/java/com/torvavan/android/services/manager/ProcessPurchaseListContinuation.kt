/*
 * Processes one purchase as a resumable coroutine body. A scan of purchase.products against
 * billingManager.knownAutoConsumeSkus sets the shared isConsumable flag; a consumable purchase
 * goes through billingManager.consumePurchase, and an unacknowledged one through
 * billingManager.acknowledge, whose CompletableDeferred is awaited. label records where to resume,
 * 1 after consuming and 2 after acknowledging, and is set before each suspending call. Apart from
 * an already acknowledged purchase, each path that finishes ends by emitting the product list on
 * newPurchaseFlow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torvavan.android.services.manager

import android.util.Log
import app.crashlytics.analytics.ErrorReporter
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.torvavan.android.services.manager.BillingManager\$processPurchaseList$1", f = "BillingManager.kt", l = [518, 522], m = "invokeSuspend")
class ProcessPurchaseListContinuation(
    private val purchase: Purchase,
    private val billingManager: BillingManager,
    private val isConsumable: Ref.BooleanRef,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Step to resume at: 0 before the first run, 1 while consumePurchase is pending and 2 while
     * the acknowledgement is awaited; any other value throws.
     */
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ProcessPurchaseListContinuation).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each create builds a fresh instance for the given completion, so its label starts at 0,
        // while the isConsumable reference stays shared.
        return ProcessPurchaseListContinuation(purchase, billingManager, isConsumable, completion as Continuation<Any?>) as Continuation<Unit>
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val acknowledgeResult: BillingResult?
        when (label) {
            0 -> {
                result.getOrThrow()
                // A known SKU sets the flag, and an unknown one seen after the flag is set clears
                // it and stops the scan. For example, [known, unknown] logs and ends false, while
                // [known, known] ends true.
                for (sku in purchase.products) {
                    if (billingManager.knownAutoConsumeSkus.contains(sku)) {
                        isConsumable.element = true
                        continue
                    }
                    if (isConsumable.element) {
                        Log.e("BillingManager", "Purchase cannot contain a mixture of consumableand non-consumable items: ${purchase.products}")
                        isConsumable.element = false
                        break
                    }
                }

                if (isConsumable.element) {
                    // Set before the call so that, if consumePurchase suspends, the resumption
                    // runs branch 1 and emits there instead of repeating the scan.
                    label = 1
                    if (billingManager.consumePurchase(purchase, this) === suspended) {
                        return suspended
                    }
                    billingManager.newPurchaseFlow.tryEmit(purchase.products)
                    return Unit
                }
                if (purchase.isAcknowledged) {
                    return Unit
                }
                val client = billingManager.billingClient
                if (client == null) {
                    acknowledgeResult = null
                } else {
                    // "token" is read first, with "purchaseToken" as the fallback.
                    val token = purchase.purchaseToken
                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    label = 2
                    val deferred = CompletableDeferred<BillingResult>()
                    billingManager.acknowledge(token, deferred)
                    // Runs the await with this object as its completion; when it suspends, the
                    // BillingResult arrives later as result in branch 2.
                    val awaited = suspend { deferred.await() as Any? }.startCoroutineUninterceptedOrReturn(this)
                    if (awaited === suspended) {
                        return suspended
                    }
                    acknowledgeResult = awaited as BillingResult?
                }
            }
            1 -> {
                result.getOrThrow()
                billingManager.newPurchaseFlow.tryEmit(purchase.products)
                return Unit
            }
            2 -> {
                acknowledgeResult = result.getOrThrow() as BillingResult?
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A null result, which comes from a missing billingClient, skips both the error report and
        // the state update but still reaches the emit below.
        if (acknowledgeResult != null) {
            if (acknowledgeResult.responseCode != 0) {
                ErrorReporter.getInstance().recordException(RuntimeException("Error acknowledging purchase: ${purchase.products}"))
                Log.e("BillingManager", "Error acknowledging purchase: ${purchase.products}")
            } else {
                // Only a response code of 0 marks every product in the purchase as purchased and
                // acknowledged.
                for (sku in purchase.products) {
                    billingManager.setProductState(sku, BillingManager.ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED)
                }
            }
        }
        billingManager.newPurchaseFlow.tryEmit(purchase.products)
        return Unit
    }
}
