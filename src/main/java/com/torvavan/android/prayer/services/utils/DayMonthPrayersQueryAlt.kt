package com.torvavan.android.prayer.services.utils

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.torvavan.android.prayer.models.db.KuwaitPrayer

/**
 * Maps each KuwaitPrayers row matching the given day and month to a KuwaitPrayer.
 * PrayerDaoImpl.observePrayers passes an instance to the invalidation tracker, which calls invoke
 * again each time the table changes, so every call must open and close its own statement.
 */
class DayMonthPrayersQueryAlt(val day: Int, val month: Int) : (SQLiteConnection) -> List<KuwaitPrayer> {
        override fun invoke(connection: SQLiteConnection): List<KuwaitPrayer> {
            val _sql: String = "SELECT * FROM KuwaitPrayers WHERE day = ? AND month = ?"
            // Closing happens in finally, so a throw during binding or reading still releases the
            // statement.
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Index 1 is the first ?, which filters day. Index 2 is the second ?, which
                // filters month.
                _stmt.bindLong(_argIndex, this@DayMonthPrayersQueryAlt.day.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, this@DayMonthPrayersQueryAlt.month.toLong())
                // Lookup by column name throws at once if the table lacks one of the five expected
                // columns.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfPrayer: Int = getColumnIndexOrThrow(_stmt, "prayer")
                val _result: MutableList<KuwaitPrayer> = mutableListOf()
                // Each successful step() yields one row, and a query with no matching rows returns
                // an empty list.
                while (_stmt.step()) {
                    val _item: KuwaitPrayer = KuwaitPrayer()
                    // Every column is checked for NULL first, so a missing value stays null rather
                    // than becoming 0 or an empty string.
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _item.id = null
                    } else {
                        // Integer columns are read as Long and narrowed to Int, so values outside
                        // the Int range wrap.
                        _item.id = _stmt.getLong(_columnIndexOfId).toInt()
                    }
                    if (_stmt.isNull(_columnIndexOfMonth)) {
                        _item.month = null
                    } else {
                        _item.month = _stmt.getLong(_columnIndexOfMonth).toInt()
                    }
                    if (_stmt.isNull(_columnIndexOfDay)) {
                        _item.day = null
                    } else {
                        _item.day = _stmt.getLong(_columnIndexOfDay).toInt()
                    }
                    if (_stmt.isNull(_columnIndexOfTime)) {
                        _item.time = null
                    } else {
                        _item.time = _stmt.getText(_columnIndexOfTime)
                    }
                    if (_stmt.isNull(_columnIndexOfPrayer)) {
                        _item.prayer = null
                    } else {
                        _item.prayer = _stmt.getLong(_columnIndexOfPrayer).toInt()
                    }
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
