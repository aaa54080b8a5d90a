package app.prayer2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity

/** The city screen's result on the country screen (the merged Facebook branch of this class is left out). */
class ActivityResultHandler(val hide: Any?) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(output: ActivityResult) {
        val result: ActivityResult = output
        val activity: Activity = hide as PrayerManualCountryActivity
        // Only an OK result closes the screen; any other code leaves it open.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
