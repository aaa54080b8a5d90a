/*
 * Forwards each upstream Number downstream as true if its int value is positive; a non-Number
 * throws ClassCastException.
 */
package com.torvavan.android.services.manager

import kotlinx.coroutines.flow.FlowCollector

internal class ProductFlowMapCollector(private val downstream: FlowCollector<Boolean>): FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        val intVal = (value as Number).toInt()
        downstream.emit(intVal > 0)
    }
}
