@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torvavan.android.services.manager

import L4.N2_2
import M5.I_2
import T2.v_2
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.u_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import n1.A_2

/**
 * Coroutine body that finishes one purchase. Consumable SKUs go through consumePurchase, and the
 * rest are acknowledged unless already acknowledged. Every normal end except the
 * already-acknowledged return calls newPurchaseFlow.e with the purchase's SKUs.
 */
@DebugMetadata(c = "com.torvavan.android.services.manager.BillingManager\$processPurchaseList$1", f = "BillingManager.kt", l = [518, 522], m = "invokeSuspend")
class ProcessPurchaseListContinuation(
    private val purchase: Purchase,
    private val billingManager: BillingManager,
    private val isConsumable: Ref.BooleanRef,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * 0 is the first run, 1 resumes after consumePurchase, and 2 resumes with the acknowledge
     * result.
     */
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ProcessPurchaseListContinuation).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ProcessPurchaseListContinuation(purchase, billingManager, isConsumable, completion as Continuation<Any?>) as Continuation<Unit>
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val acknowledgeResult: com.android.billingclient.api.a_2?
        when (label) {
            0 -> {
                result.getOrThrow()
                // Each SKU in knownAutoConsumeSkus sets the flag. The first unknown SKU seen while
                // the flag is set logs the mix, clears the flag and ends the loop.
                for (sku in purchase.a()) {
                    if (billingManager.knownAutoConsumeSkus.contains(sku)) {
                        isConsumable.element = true
                        continue
                    }
                    if (isConsumable.element) {
                        v_2.e("Purchase cannot contain a mixture of consumableand non-consumable items: ${purchase.a()}")
                        isConsumable.element = false
                        break
                    }
                }

                if (isConsumable.element) {
                    // label is set before the call so that a suspended consumePurchase resumes
                    // into case 1, which makes the same newPurchaseFlow.e call.
                    label = 1
                    if (billingManager.consumePurchase(purchase, this) === suspended) {
                        return suspended
                    }
                    billingManager.newPurchaseFlow.e(purchase.a())
                    return Unit
                }
                // A missing "acknowledged" key counts as acknowledged. In that case nothing is
                // sent and newPurchaseFlow.e is not called.
                if (purchase.c.optBoolean("acknowledged", true)) {
                    return Unit
                }
                val client = billingManager.billingClient
                if (client == null) {
                    acknowledgeResult = null
                } else {
                    val purchaseJson = purchase.c
                    // "token" is read first, with "purchaseToken" as the fallback. An empty result
                    // is rejected below with b_2.g.
                    val token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"))
                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    val acknowledgeParams = I_2()
                    acknowledgeParams.a = token
                    // label is set to 2 before awaiting, so the resume lands in case 2 carrying
                    // the acknowledge result.
                    label = 2
                    val deferred = F7.d_2.e()
                    val listener = n1.e_2()
                    listener.a = deferred
                    // Each rejection calls listener.a with its result instead of sending a
                    // request.
                    if (!client.i()) {
                        val notReady = com.android.billingclient.api.b_2.j
                        client.o(n1.v_2.a(2, 3, notReady))
                        listener.a(notReady)
                    } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                        u_2.a
                        Log.isLoggable("BillingClient", 5)
                        val emptyToken = com.android.billingclient.api.b_2.g
                        client.o(n1.v_2.a(26, 3, emptyToken))
                        listener.a(emptyToken)
                    } else if (!client.J) {
                        val unsupported = com.android.billingclient.api.b_2.b
                        client.o(n1.v_2.a(27, 3, unsupported))
                        listener.a(unsupported)
                    } else if (client.n(A_2(client, acknowledgeParams, listener), 30000L, N2_2(10, client, listener, false), client.k()) == null) {
                        val failure = client.m()
                        client.o(n1.v_2.a(25, 3, failure))
                        listener.a(failure)
                    }
                    val awaited = deferred.s0(this)
                    if (awaited === suspended) {
                        return suspended
                    }
                    acknowledgeResult = awaited as com.android.billingclient.api.a_2?
                }
            }
            1 -> {
                result.getOrThrow()
                billingManager.newPurchaseFlow.e(purchase.a())
                return Unit
            }
            2 -> {
                acknowledgeResult = result.getOrThrow() as com.android.billingclient.api.a_2?
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A null result, which means no client, skips the state change but still reaches
        // newPurchaseFlow.e. An a of 0 marks every SKU PURCHASED_AND_ACKNOWLEDGED.
        if (acknowledgeResult != null) {
            if (acknowledgeResult.a != 0) {
                I5.f_2.a().c(RuntimeException("Error acknowledging purchase: ${purchase.a()}"))
                v_2.e("Error acknowledging purchase: ${purchase.a()}")
            } else {
                for (sku in purchase.a()) {
                    billingManager.setProductState(sku, BillingManager.ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED)
                }
            }
        }
        billingManager.newPurchaseFlow.e(purchase.a())
        return Unit
    }
}
