/*
 * Reports a received tip by fetching a status from the tip endpoint on the configured server; the
 * result is not used.
 */
package com.torvavan.android

import app.ui.ConfigXmlHolder

/**
 * Sends the fire-and-forget "got_tip.php" request.
 */
internal class PurchasedTipTask(private val application: TorvavanApplication) {
    operator fun invoke() {
        ConfigXmlHolder(application, TorvavanHttpURLs.serverUrl(application) + "svc/got_tip.php?").fetchStatus()
    }
}
