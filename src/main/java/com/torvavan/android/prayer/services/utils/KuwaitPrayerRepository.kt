/*
 * Opens the prayer database once per process from a bundled asset and loads one day's prayer rows
 * for a date on the IO dispatcher, turning any failure into an empty list.
 */
package com.torvavan.android.prayer.services.utils

import android.app.Application
import androidx.lifecycle.LiveData
import app.crashlytics.analytics.ErrorReporter
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.torvavan.android.prayer.models.db.KuwaitPrayer
import java.util.Calendar
import java.util.Date

class KuwaitPrayerRepository(appContext: Application) {
    internal val prayerDao: KuwaitPrayerDao?
    internal var prayersLiveData: LiveData<List<KuwaitPrayer>>? = null

    init {
        val db: KuwaitPrayerDB
        // Locking on the class stops two repositories created at the same time from building two
        // database instances.
        synchronized(KuwaitPrayerDB::class.java) {
            if (KuwaitPrayerDB.instance == null) {
                // On first creation the file is copied from the asset, and a version mismatch
                // drops and recreates the tables instead of migrating them.
                KuwaitPrayerDB.instance = Room.databaseBuilder(appContext.applicationContext, KuwaitPrayerDB::class.java, "kuwait_prayers.db")
                    .createFromAsset("kuwait_prayers.db")
                    .fallbackToDestructiveMigration(true)
                    .build()
            }

            db = KuwaitPrayerDB.instance!!
        }

        prayerDao = db.prayerDao()
    }

    suspend fun getLocalPrayerTimesList(date: Date): List<KuwaitPrayer> {
        return try {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = date.time

            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val month = calendar.get(Calendar.MONTH)

            withContext(Dispatchers.IO) {
                // DAY_OF_MONTH is 1-based and MONTH is 0-based, so 5 March is queried as day 4,
                // month 2.
                prayerDao?.getPrayers(if (day != 0) day - 1 else day, month)!!
            }
        } catch (error: Exception) {
            // Any exception, including a null DAO hitting the !! assertion, is reported and yields
            // an empty list.
            ErrorReporter.getInstance().recordException(error)
            emptyList()
        }
    }
}
