/*
 * When a country row is picked, this looks that country up in the activity's countries list. It
 * then starts the city screen through the activity's locationPermissionLauncher, passing the
 * country's names, code and ID as extras, and finally logs the Arabic name.
 */
package app.prayer2

import android.content.Intent

import com.google.android.gms.internal.measurement.D_2
import com.torvavan.android.prayer.models.location.CountryJsonModel
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCityActivity
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity

import app.settings.LatitudeSelectionListener

/** A country row was tapped: opens its cities (the merged library branches of this class are left out). */
class ManualCountryHandler(val hide: Any?) : LatitudeSelectionListener {
    override fun onLatitudeSelected(selectedIndex: Int) {
        // The hide value must be a PrayerManualCountryActivity; anything else throws
        // ClassCastException here.
        val activity: PrayerManualCountryActivity = hide as PrayerManualCountryActivity
        // selectedIndex indexes countries directly, so an index outside that list throws.
        val country = activity.countries[selectedIndex] as CountryJsonModel
        val countryId = country.getCountryId()
        val countryCode = country.countryCode
        val selectedCountryNameEnglish = country.titleEnglish
        val selectedCountryNameArabic = country.getTitleArabic()

        // The four values go under fixed string keys, so renaming a key here changes what arrives
        // in the city screen's intent.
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
        activity.locationPermissionLauncher.launch(selectCity)

        // The event is sent after the launch, with the Arabic title as its value.
        D_2.d().f("selectManualCountry", selectedCountryNameArabic)
    }
}
