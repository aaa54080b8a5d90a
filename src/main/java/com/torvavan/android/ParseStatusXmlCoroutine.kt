/*
 * Builds a ConfigXmlHolder from the app and string and returns its fetchStatus result, untyped.
 */
package com.torvavan.android

import app.ui.ConfigXmlHolder

suspend fun parseStatusXmlCoroutine(str: String, app: TorvavanApplication): Any? {
    val holder = ConfigXmlHolder(app, str)
    return holder.fetchStatus()
}
