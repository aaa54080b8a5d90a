/*
 * Reads and writes prayer settings and cached prayer times in the store returned by
 * SyderioUtils.getPreferences, under fixed string keys, with defaults applied when a key is
 * absent. Cached times are Gson JSON lists of KuwaitPrayer, one entry per calendar day, under a
 * key built from a date, so saveLocalPrayerTimes, getLocalPrayerTimes and hasLocalPrayerTimes must
 * all build that key the same way. The sound choice falls back through three levels and takes its
 * key from PrayerNames.getAdhanSoundKey. The object keeps no state of its own apart from the fixed
 * prayerOrder array.
 */
package com.torvavan.android.prayer.services.utils

import android.content.Context
import android.location.Location
import app.crashlytics.analytics.ErrorReporter
import app.location.PrayerTimesManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvavan.android.prayer.models.db.KuwaitPrayer
import com.torvavan.android.services.utils.SyderioUtils
import com.batoulapps.adhan.Prayer
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

object PrayerPreferences {

    @JvmStatic
    fun getCalculationMethod(context: Context): String {
        val prefs = SyderioUtils.getPreferences(context)
        PrayerTimesManager.getInstance()
        // Returns the stored method identifier, falling back to
        // MUSLIM_WORLD_WORLD_LEAGUE_METHOD_ID when the key has never been written.
        return prefs.getString("CALCULATION_METHOD_KEY", "MUSLIM_WORLD_WORLD_LEAGUE_METHOD_ID")!!
    }

    @JvmStatic
    fun getCityNameArabic(context: Context): String? {
        return SyderioUtils.getPreferences(context).getString("CITY_NAME_ARABIC_KEY", "")
    }

    @JvmStatic
    fun getCountryEnglishName(context: Context): String? {
        return SyderioUtils.getPreferences(context).getString("COUNTRY_ENGLISH_NAME_KEY", "")
    }

    @JvmStatic
    fun getCountryCode(context: Context): String? {
        return SyderioUtils.getPreferences(context).getString("COUNTRY_CODE_KEY", "")
    }

    @JvmStatic
    fun getDaylightSavingTime(context: Context): String {
        val prefs = SyderioUtils.getPreferences(context)
        PrayerTimesManager.getInstance()
        // Falls back to DAYLIGHT_AUTOMATIC_ID when no daylight saving choice has been stored.
        return prefs.getString("DAYLIGHT_SAVING_TIME_KEY", "DAYLIGHT_AUTOMATIC_ID")!!
    }

    // Prayer order constant
    @JvmField
    val prayerOrder = arrayOf(Prayer.FAJR, Prayer.SUNRISE, Prayer.DHUHR, Prayer.ASR, Prayer.MAGHRIB, Prayer.ISHA)

    /**
     * Does a linear search of prayerOrder; for example, ASR returns 3. Prayer.NONE and any value
     * not in the array also return 0, the same index as FAJR.
     */
    @JvmStatic
    fun getPrayerIndex(prayer: Prayer): Int {
        var index = 0
        for (p in prayerOrder) {
            if (p == prayer) {
                return index
            }
            index++
        }
        return 0
    }

    @JvmStatic
    fun getReminderOptions(): ArrayList<String> {
        val reminders = ArrayList<String>()
        reminders.add("None")
        reminders.add("5 Minutes")
        reminders.add("10 Minutes")
        reminders.add("15 Minutes")
        reminders.add("20 Minutes")
        reminders.add("25 Minutes")
        reminders.add("30 Minutes")
        return reminders
    }

    @JvmStatic
    fun getLocalPrayerTimesReminder(context: Context): List<KuwaitPrayer> {
        val prefs = SyderioUtils.getPreferences(context)
        val gson = Gson()
        // Reads a single list under one fixed key, unlike the per-day keys used below; a missing
        // key gives an empty list.
        val prayerTimesJson = prefs.getString("LOCAL_PRAYER_TIMES_REMINDER_KEY", null)
        return if (prayerTimesJson != null) {
            gson.fromJson<ArrayList<KuwaitPrayer>>(prayerTimesJson, object : TypeToken<ArrayList<KuwaitPrayer>>() {}.type)!!
        } else {
            arrayListOf()
        }
    }

    @JvmStatic
    fun getLocalPrayerTimes(context: Context, date: Date): List<KuwaitPrayer> {
        // The key suffix is the day without a leading zero, the full English month name and the
        // four-digit year, joined by underscores. The fixed English locale keeps keys stable when
        // the device language changes, and the date is formatted in the default time zone.
        val format = SimpleDateFormat("d_MMMM_yyyy", Locale.ENGLISH)
        val formattedDate = "LOCAL_PRAYER_TIMES_KEY" + format.format(date)
        val prefs = SyderioUtils.getPreferences(context)
        val prayerTimesJson = prefs.getString(formattedDate, "")!!
        // A missing key and an empty stored string both count as having no cached times for that
        // day.
        if (prayerTimesJson.isEmpty()) {
            return arrayListOf()
        }

        val gson = Gson()
        val type = object : TypeToken<ArrayList<KuwaitPrayer>>() {}.type
        return gson.fromJson(prayerTimesJson, type)!!
    }

    @JvmStatic
    fun getSavedLocation(context: Context): Location {
        // Starts from a Location with an empty provider name, so when either coordinate is missing
        // or cannot be parsed, the result keeps its initial latitude and longitude of 0.0.
        val location = Location("")
        val prefs = SyderioUtils.getPreferences(context)
        val latString = prefs.getString("SAVE_LOCATION_LATTITUDE", "")!!
        val lonString = prefs.getString("SAVE_LOCATION_LONGITUDE", "")!!

        if (!latString.isEmpty() && !lonString.isEmpty()) {
            try {
                // Both values are parsed before either is assigned, so a bad longitude also leaves
                // the latitude unset rather than producing half a location.
                val lat = latString.toDouble()
                val lon = lonString.toDouble()
                location.latitude = lat
                location.longitude = lon
            } catch (ex: NumberFormatException) {
                ex.printStackTrace()
                ErrorReporter.getInstance().recordException(ex)
            }
        }
        return location
    }

    @JvmStatic
    fun getAdhanSound(context: Context, prayer: Prayer): String {
        val prefs = SyderioUtils.getPreferences(context)
        // Holds the fallback for each prayer: Sunrise is OFF, every other listed prayer is
        // DEFAULT, and NONE gets an empty string.
        val defaultValue = when (prayer) {
            Prayer.FAJR -> "DEFAULT"
            Prayer.SUNRISE -> "OFF"
            Prayer.DHUHR -> "DEFAULT"
            Prayer.ASR -> "DEFAULT"
            Prayer.MAGHRIB -> "DEFAULT"
            Prayer.ISHA -> "DEFAULT"
            else -> ""
        }

        // Sunrise does not follow the general default adhan sound
        val defaultAdhanSound = if (prayer == Prayer.SUNRISE) defaultValue else prefs.getString("defaultAthanSound", defaultValue)
        // The prayer's own key wins; if it is absent, the global defaultAthanSound applies, and
        // then the per-prayer default. For example, ISHA with no key of its own and a global value
        // of athan_aqsa.mp3 gives athan_aqsa.mp3, while SUNRISE with nothing stored gives OFF.
        return prefs.getString(PrayerNames.getAdhanSoundKey(prayer), defaultAdhanSound)!!
    }

    @JvmStatic
    fun getPreAdhanSetting(context: Context, prayer: Prayer): String? {
        val prefs = SyderioUtils.getPreferences(context)
        val prayerName = prayer.toString()
        // Appends whatever Prayer.toString returns directly to the prefix, so the writer of this
        // setting must build the key the same way.
        val preAdhanKey = "PRE_ADHAN_PRAYER_TIMES_KEY$prayerName"
        return prefs.getString(preAdhanKey, "None")
    }

    @JvmStatic
    fun isAutoLocationEnabled(context: Context): Boolean {
        // Defaults to true, so automatic location counts as enabled until something stores false.
        return SyderioUtils.getPreferences(context).getBoolean("IS_AUTO_LOCATION_ENABLED", true)
    }

    @JvmStatic
    fun hasLocalPrayerTimes(context: Context, date: Date): Boolean {
        val format = SimpleDateFormat("d_MMMM_yyyy", Locale.ENGLISH)
        val formattedDate = "LOCAL_PRAYER_TIMES_KEY" + format.format(date)
        val prefs = SyderioUtils.getPreferences(context)
        val prayerTimesJson = prefs.getString(formattedDate, "")!!
        // Uses the same date key as getLocalPrayerTimes, so it is true only when that day's entry
        // holds a non-empty string.
        return !prayerTimesJson.isEmpty()
    }

    /**
     * Determines if the app is setup at the first time and the user skipped the prayer setup activity
     * @param context context
     */
    @JvmStatic
    fun isSkipPrayerSetup(context: Context): Boolean {
        return SyderioUtils.getPreferences(context).getBoolean("SKIP_PRAYER_SETUP", false)
    }

    @JvmStatic
    fun saveLocalPrayerTimes(context: Context, prayers: List<KuwaitPrayer>, date: Date) {
        val format = SimpleDateFormat("d_MMMM_yyyy", Locale.ENGLISH)
        // Writes under the same per-day key that getLocalPrayerTimes reads, replacing any list
        // already stored for that date.
        val formattedDate = "LOCAL_PRAYER_TIMES_KEY" + format.format(date)
        val gson = Gson()
        val serializedObject = gson.toJson(prayers)
        val edit = SyderioUtils.getPreferences(context).edit()
        edit.putString(formattedDate, serializedObject)
        edit.apply()
    }

    @JvmStatic
    fun setLocationPermissionDenied(context: Context, permissionDenied: Boolean) {
        val edit = SyderioUtils.getPreferences(context).edit()
        // Stores the flag under LOCATION_PERMISSION_DENIED; no getter in this object reads that
        // key.
        edit.putBoolean("LOCATION_PERMISSION_DENIED", permissionDenied)
        edit.apply()
    }

    @JvmStatic
    fun setSkipPrayerSetup(context: Context, isSkip: Boolean) {
        val edit = SyderioUtils.getPreferences(context).edit()
        // Writes the same SKIP_PRAYER_SETUP key that isSkipPrayerSetup reads, which defaults to
        // false until this is called.
        edit.putBoolean("SKIP_PRAYER_SETUP", isSkip)
        edit.apply()
    }
}
