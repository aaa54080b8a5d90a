/*
 * Collecting it collects the upstream flow through ProductFlowMapCollector, so each numeric value
 * arrives downstream as true when positive.
 */
package com.torvavan.android.services.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductFlowMapping(private val upstream: Flow<Any>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ProductFlowMapCollector(collector))
    }
}
