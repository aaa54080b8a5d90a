/*
 * Holds the step and the delivered result for BillingManager.queryProductDetailsAsync, and each
 * resumption passes this object back into that method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.torvavan.android.services.manager

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.torvavan.android.services.manager.BillingManager", f = "BillingManager.kt", l = [325, 347], m = "queryProductDetailsAsync")
class QueryProductDetailsContinuation(
    private val billingManager: BillingManager,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {

    var label = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while the low bits keep the step; for example, label 1 becomes
        // -2147483647.
        label = label or Int.MIN_VALUE
        return billingManager.queryProductDetailsAsync(this)
    }
}
