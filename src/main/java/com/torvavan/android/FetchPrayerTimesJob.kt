/*
 * Builds prayer-time lists for today and tomorrow from KuwaitPrayerRepository and saves each one,
 * keyed by its date, through PrayerPreferences.
 */
package com.torvavan.android

import com.torvavan.android.prayer.services.utils.HijriCalendarUtils
import com.torvavan.android.prayer.services.utils.KuwaitPrayerRepository
import com.torvavan.android.prayer.services.utils.PrayerPreferences
import java.util.Date

class FetchPrayerTimesJob(private val application: TorvavanApplication) {
    suspend fun run() {
        val kuwaitLocal = KuwaitPrayerRepository(application)
        PrayerPreferences.saveLocalPrayerTimes(
            application,
            kuwaitLocal.getLocalPrayerTimesList(Date()),
            Date()
        )
        // The second save builds a new repository and calls tomorrowDate separately for the list
        // and for the stored date.
        PrayerPreferences.saveLocalPrayerTimes(
            application,
            KuwaitPrayerRepository(application).getLocalPrayerTimesList(HijriCalendarUtils.tomorrowDate()),
            HijriCalendarUtils.tomorrowDate()
        )
    }
}
