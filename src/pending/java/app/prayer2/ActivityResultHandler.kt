package app.prayer2

import android.app.Activity
import android.os.Bundle

import com.facebook.FacebookException
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity

import h3.H_2

class ActivityResultHandler(val hide: Any?) : f.b_2, H_2.b_2 {
    override fun a(output: Any?) {
        val result: f.a_2 = output as f.a_2
        val activity: Activity = hide as PrayerManualCountryActivity
        // Only an OK result closes the screen; any other code leaves it open.
        if (result.c == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun b(values: Bundle?, error: FacebookException?) {
        ((hide as h3.g_2).activity ?: return).apply {
            val data = intent
            // OK only when no error came back.
            setResult(if (error == null) Activity.RESULT_OK else Activity.RESULT_CANCELED, h3.v_2.e(data, values, error))
            finish()
        }
    }
}
