/*
 * Throttles product refreshes: when invoked with true, calls BillingManager.refreshProducts only
 * after more than four hours of elapsed realtime since lastRefreshTime.
 */
package com.torvavan.android.services.manager

import android.os.SystemClock

internal class AddProductRefreshAction(private val billingManager: BillingManager) {
    suspend operator fun invoke(productLoadCount: Boolean) {
        if (productLoadCount) {
            val now = SystemClock.elapsedRealtime()
            // Refresh at most once every four hours.
            if (now - billingManager.lastRefreshTime > 4 * 60 * 60 * 1000L) {
                // Stamped before the suspending refresh, so calls made meanwhile see the new time.
                billingManager.lastRefreshTime = SystemClock.elapsedRealtime()
                billingManager.refreshProducts()
            }
        }
    }
}
