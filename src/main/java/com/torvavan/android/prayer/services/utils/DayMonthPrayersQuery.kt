/*
 * Runs one parameterized SELECT on KuwaitPrayers for a given day and month and maps every returned
 * row to a KuwaitPrayer. The class is itself a function from SQLiteConnection to a list, so
 * PrayerDaoImpl.getPrayers can pass it to Room, which runs it on a connection Room manages.
 */
package com.torvavan.android.prayer.services.utils

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.torvavan.android.prayer.models.db.KuwaitPrayer

class DayMonthPrayersQuery(val day: Int, val month: Int) : (SQLiteConnection) -> List<KuwaitPrayer> {
        override fun invoke(connection: SQLiteConnection): List<KuwaitPrayer> {
            val _sql: String = "SELECT * FROM KuwaitPrayers WHERE day = ? AND month = ?"
            // The finally block closes the statement whether mapping returns or throws, so the
            // statement never outlives this call.
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Placeholders are 1-based and bound in SQL order: day goes to the first ? and
                // month to the second.
                _stmt.bindLong(_argIndex, this@DayMonthPrayersQuery.day.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, this@DayMonthPrayersQuery.month.toLong())
                // Columns are located by name, so the column order of SELECT * does not matter,
                // but a missing column throws here before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfPrayer: Int = getColumnIndexOrThrow(_stmt, "prayer")
                val _result: MutableList<KuwaitPrayer> = mutableListOf()
                // step() returns false once the rows run out, so a day and month with no match
                // give an empty list.
                while (_stmt.step()) {
                    val _item: KuwaitPrayer = KuwaitPrayer()
                    // Every column is nullable in the schema, so a NULL cell becomes null instead
                    // of being read as 0.
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _item.id = null
                    } else {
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
