/*
 * Implements KuwaitPrayerDao by handing day-and-month query objects to Room, either run once or
 * wrapped as LiveData.
 */
package com.torvavan.android.prayer.services.utils

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.torvavan.android.prayer.models.db.KuwaitPrayer

@Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION")
class PrayerDaoImpl(
  private val __db: RoomDatabase,
) : KuwaitPrayerDao {
  public override fun getPrayers(day: Int, month: Int): List<KuwaitPrayer> {
    val _sqlQuery: (SQLiteConnection) -> List<KuwaitPrayer> =
        DayMonthPrayersQuery(day, month)
    // Runs the query read-only and without a transaction, blocking the caller until the rows
    // return.
    return performBlocking(__db, true, false, _sqlQuery)
  }

  public override fun observePrayers(day: Int, month: Int): LiveData<List<KuwaitPrayer>> {
    val _observedTableNames: Array<String> = arrayOf("KuwaitPrayers")
    val _sqlQuery: (SQLiteConnection) -> List<KuwaitPrayer> = DayMonthPrayersQueryAlt(day, month)
    // The LiveData runs the query again whenever KuwaitPrayers changes, outside a transaction.
    return __db.invalidationTracker.createLiveData(_observedTableNames, false, _sqlQuery)
  }
}
