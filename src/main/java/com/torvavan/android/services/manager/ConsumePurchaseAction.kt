/*
 * Invoking it emits the purchase's product IDs, as one list, to BillingManager.purchasesFlow for
 * its collectors.
 */
package com.torvavan.android.services.manager

import com.android.billingclient.api.Purchase

internal class ConsumePurchaseAction(private val billingManager: BillingManager,
                                     private val purchase: Purchase) {

    suspend operator fun invoke() {
        // Publish the products of the consumed purchase.
        billingManager.purchasesFlow.emit(purchase.products)
    }
}
