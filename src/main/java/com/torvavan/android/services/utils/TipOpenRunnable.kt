/*
 * Opens the tip screen, records the tip as shown unless skipTracking is set, and makes analytics
 * calls. All of this happens only when the application reports a non-empty current activity other
 * than QuranPagerActivity.
 */
package com.torvavan.android.services.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.internal.measurement.D_2
import com.torvavan.android.TorvavanApplication
import com.torvavan.android.ui.views.activities.TorvavanTipActivity
import com.garvalix.labs.androidquran.ui.activities.QuranPagerActivity
import kotlin.jvm.internal.Ref

internal class TipOpenRunnable (
    private val context: Context,
    private val skipTracking: Boolean,
    private val tipAviability: Ref.ObjectRef<String>,
    private val openingSource: String
) : Runnable {

    override fun run() {
        // The context must be an Activity whose applicationContext is a TorvavanApplication;
        // otherwise one of the two casts throws.
        val mainActivity = (context as Activity).applicationContext as TorvavanApplication
        val currentActivityName = mainActivity.currentActivityName()
        var analyticsEvent = ""
        if (currentActivityName != "" && currentActivityName != QuranPagerActivity::class.java.name) {
            if(!skipTracking) {
                TipPopupHelper.recordTipShown(context, tipAviability.element)
            }
            val goToTipIntent = Intent(context, TorvavanTipActivity::class.java)
            // setFlags replaces any flags already on the intent with CLEAR_TOP. The source string
            // travels as the "SOURCE" extra.
            context.startActivity(goToTipIntent.putExtra("SOURCE", openingSource)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            // Only "Settings" and "Root" produce an event name. Any other source leaves the name
            // empty, and the length check below skips that call.
            analyticsEvent = when (openingSource) {
                "Settings" -> "PressTipFromSettings"
                "Root" -> "PressTipFromNavBar"
                else -> ""
            }
            if (analyticsEvent.length > 0) {
                D_2.d().h(analyticsEvent)
            }
            val analytics = D_2.d()
            // Runs only when c is non-null. The bundle carries openingSource under the key
            // "medium".
            analytics.c?.let {
                val params = Bundle()
                params.putString("medium", openingSource)
                analytics.c().a("DisplayTipView", params)
            }
        }
    }
}
