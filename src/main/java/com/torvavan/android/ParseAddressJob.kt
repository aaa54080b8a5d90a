/*
 * Reverse-geocodes a location into Arabic and English country and city names and stores them in
 * the app's preferences. It falls back to LocationPrefs.saveLocation with the raw location when
 * there is no network, when a lookup throws, or when either country name or the country code stays
 * empty. Two blocking Geocoder lookups run on the caller's thread, Arabic first and then English.
 * The Arabic pass fills the Arabic names and an initial country code, and the English pass fills
 * the English names and overrides that code. Every path ends by posting onFinish to the main
 * thread.
 */
package com.torvavan.android

import android.content.SharedPreferences
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.torvavan.android.services.utils.SyderioUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.location.LocationPrefs
import app.crashlytics.analytics.ErrorReporter
import com.torvavan.android.LocaleAwareApplication.NetworkHelper
import java.io.IOException
import java.util.Locale

fun parseAddressJob(
    application: TorvavanApplication,
    location: Location,
    onFinish: () -> Unit,
) {
    val prefs = LocationPrefs.getInstance()
    if (NetworkHelper.isNetworkAvailable(application)) {
        val lat: Double = location.latitude
        val lng: Double = location.longitude
        try {
            // Result counts come from preferences, with defaults of 1 and 2. With a count of 1,
            // the script-scanning loops below can only see the first address.
            val maxArabicResults: Int = SyderioUtils.getPreferences(application).getInt(
                "PrefGeocoderArabicMaxResults",
                1
            )
            val maxEnglishResults: Int = SyderioUtils.getPreferences(application).getInt(
                "PrefGeocoderMaxResults",
                2
            )
            // Empty strings mark fields that were not found, and their emptiness decides at the
            // end whether the geocoded names are saved.
            var countryCode = ""
            var countryName = ""
            var cityNameAr: String? = ""
            val geocoderAr =
                Geocoder(application, Locale("ar"))
            val addresses: List<Address>? = geocoderAr.getFromLocation(
                lat,
                lng,
                maxArabicResults
            )
            if (addresses != null && addresses.size > 0) {
                if (addresses[0].locality != null) {
                    cityNameAr = addresses[0].locality
                    // Prefers a locality written in Arabic script. With localities ["Cairo",
                    // "القاهرة"] the scan stops on the second. If none qualifies, cityNameAr ends
                    // as the last address's locality, which may be null or in Latin script.
                    if (!LocationPrefs.containsArabic(cityNameAr)) {
                        for (address in addresses) {
                            cityNameAr = address.locality
                            if (LocationPrefs.containsArabic(cityNameAr)) {
                                break
                            }
                        }
                    }
                }
                if (addresses[0].countryName != null) {
                    countryName = addresses[0].countryName
                }
                if (addresses[0].countryCode != null) {
                    countryCode = addresses[0].countryCode
                }
                // A null first locality leaves cityNameAr empty (a scan may end on a null one), so
                // subAdminArea is tried with the same scan.
                if (cityNameAr.isNullOrEmpty()) {
                    cityNameAr = addresses[0].subAdminArea
                    if (!LocationPrefs.containsArabic(cityNameAr)) {
                        for (address in addresses) {
                            cityNameAr = address.subAdminArea
                            if (LocationPrefs.containsArabic(cityNameAr)) {
                                break
                            }
                        }
                    }
                }
            }
            var cityNameEn: String? = ""
            var countryNameEn = ""
            val geocoderEn = Geocoder(application, Locale("en"))
            val addressesEn = geocoderEn.getFromLocation(
                lat,
                lng,
                maxEnglishResults
            )
            if (addressesEn != null && addressesEn.size > 0) {
                if (addressesEn[0].locality != null) {
                    cityNameEn = addressesEn[0].locality
                    // Mirrors the Arabic scan: it looks for a locality with no Arabic script and
                    // otherwise keeps the last address's value.
                    if (LocationPrefs.containsArabic(cityNameEn)) {
                        for (address in addressesEn) {
                            cityNameEn = address.locality
                            if (!LocationPrefs.containsArabic(cityNameEn)) {
                                break
                            }
                        }
                    }
                }
                if (addressesEn[0].countryName != null) {
                    countryNameEn = addressesEn[0].countryName
                }
                // The English result's country code takes precedence when present
                if (addressesEn[0].countryCode != null) {
                    countryCode = addressesEn[0].countryCode
                }
                // Uses the same subAdminArea fallback as the Arabic pass, but searches for a name
                // without Arabic script.
                if (cityNameEn.isNullOrEmpty()) {
                    cityNameEn = addressesEn[0].subAdminArea
                    if (LocationPrefs.containsArabic(cityNameEn)) {
                        for (address in addressesEn) {
                            cityNameEn = address.subAdminArea
                            if (!LocationPrefs.containsArabic(cityNameEn)) {
                                break
                            }
                        }
                    }
                }
            }
            // City names are not required here, so an empty or null city is written as it is,
            // provided both country names and the code were found.
            if (!countryName.isEmpty() && !countryNameEn.isEmpty() && !countryCode.isEmpty()) {
                val editor: SharedPreferences.Editor =
                    SyderioUtils.getPreferences(application).edit()
                editor.putString("COUNTRY_CODE_KEY", countryCode)
                editor.putString("COUNTRY_ARABIC_NAME_KEY", countryName)
                editor.putString("COUNTRY_ENGLISH_NAME_KEY", countryNameEn)
                editor.putString("CITY_NAME_ARABIC_KEY", cityNameAr)
                editor.putString("CITY_NAME_KEY", cityNameEn)
                // MANUAL_TIME_ZONE is reset to an empty string in the same write as the new
                // location.
                editor.putString("MANUAL_TIME_ZONE", "")
                // apply updates the in-memory preferences at once and persists in the background,
                // so code run from onFinish reads the new values.
                editor.apply()
            } else {
                LocationPrefs.saveLocation(application, location)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ErrorReporter.getInstance().recordException(e)
            LocationPrefs.saveLocation(application, location)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.getInstance().recordException(e)
            LocationPrefs.saveLocation(application, location)
        }
    } else {
        LocationPrefs.saveLocation(application, location)
    }

    // Posted through GlobalScope, so onFinish runs on the main thread after this function has
    // returned.
    GlobalScope.launch(Dispatchers.Main) {
        onFinish()
    }
}
