/*
 * Moves onto the UI thread of the given context and runs a TipOpenRunnable there with the same
 * four arguments. The context must be an Activity, or the cast throws.
 */
package com.torvavan.android.services.utils

import android.app.Activity
import android.content.Context
import kotlin.jvm.internal.Ref

internal class TipLauncher (
    private val context: Context,
    private val skipTracking: Boolean,
    private val tipAviability: Ref.ObjectRef<String>,
    private val openingSource: String
) : Runnable {

    override fun run() {
        (context as Activity).runOnUiThread(
            TipOpenRunnable(
                context,
                skipTracking,
                tipAviability,
                openingSource
            )
        )
    }
}
