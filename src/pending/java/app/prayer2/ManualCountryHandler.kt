package app.prayer2

import V.M_2

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import com.facebook.FacebookException
import com.google.android.gms.internal.measurement.D_2
import com.google.firebase.sessions.SessionEvents
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCityActivity
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity

import h3.H_2

import listeners.SelectionListener

class ManualCountryHandler(val hide: Any?) : SelectionListener, w3.g_2, H_2.b_2 {
    /**
     * selectedIndex must be within countries, or indexing throws.
     */
    override fun onLatitudeSelected(selectedIndex: Int) {
        val activity: PrayerManualCountryActivity = hide as PrayerManualCountryActivity
        val countryId = activity.countries[selectedIndex].countryId
        val countryCode = activity.countries[selectedIndex].countryCode
        val selectedCountryNameEnglish = activity.countries[selectedIndex].titleEnglish
        val selectedCountryNameArabic = activity.countries[selectedIndex].titleArabic

        val selectCity =
            Intent(activity, PrayerManualCityActivity::class.java).apply {
                putExtra(
                    "selectedCountryIntentKey",
                    selectedCountryNameEnglish
                )
                putExtra(
                    "selectedCountryArabicIntentKey",
                    selectedCountryNameArabic
                )
                putExtra(
                    "selectedCountryCodeIntentKey",
                    countryCode
                )
                putExtra(
                    "selectedCountryIdIntentKey",
                    countryId
                )
            }
        activity.locationPermissionLauncher.a(selectCity)

        // The Arabic name is the value sent with the event.
        D_2.d().f("selectManualCountry", selectedCountryNameArabic)
    }

    override fun b(values: Bundle?, error: FacebookException?) {
        ((hide as h3.g_2).activity ?: return).apply {
            // Null values become an empty Bundle, so the result intent always carries extras.
            val results = values ?: Bundle()
            setResult(Activity.RESULT_OK, Intent().apply { putExtras(results) })
            finish()
        }
    }

    override fun apply(value: Any?): Any? {
        val event = value as com.google.firebase.sessions.H_2
        return SessionEvents.SESSION_EVENT_ENCODER.encode(event).toByteArray()
    }

    fun commitInputContent(info: a0.f_2, flags: Int, bundle: Bundle?): Boolean {
        var newSession = bundle
        val sdk = Build.VERSION.SDK_INT

        // flag 1 asks for read permission on the content URI
        if (sdk >= 25 && (flags and 1) != 0) {
            // If the permission request throws, nothing is committed and false is returned.
            try {
                info.a.c()
            } catch (e: Exception) {
                return false
            }
            val implementation = info.a.a() as Parcelable?
            if (newSession == null) {
                newSession = Bundle()
            } else {
                newSession = Bundle(newSession)
            }
            newSession.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                implementation
            )
        }
        val implementation = info.a
        val clip = ClipData(
            implementation.description,
            ClipData.Item(implementation.b()))

        val request: V.i_2.b_2
        // API 31 and up uses a_2; older builds use the c_2 builder. Both get the clip and 2.
        if (sdk >= 31) {
            request = V.i_2.a_2(clip, 2)
        } else {
            val builder = V.i_2.c_2()
            builder.a = clip
            builder.b = 2
            request = builder
        }
        request.c(implementation.d())
        request.b(newSession)
        val content = request.a()
        val host = hide as p.k_2
        val result = M_2.n(host, content)
        // True only when M_2.n returned null.
        return result == null
    }
}
