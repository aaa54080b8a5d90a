/*
 * Builds an EventRequest from an EventSource, an integer reason, and an optional callback and
 * records collector.
 */
package app.factory

import records.RecordsCollector
import requests.EventRequest
import requests.EventSource
import requests.RequestCallback

interface EventRequestFactory {
    fun create(
        appEventsCaller: EventSource,
        reason: Int,
        callback: RequestCallback?,
        collector: RecordsCollector?
    ): EventRequest
}
