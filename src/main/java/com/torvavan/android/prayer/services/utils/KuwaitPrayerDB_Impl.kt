/*
 * Implements the Room database for the single KuwaitPrayers table. An open delegate creates, drops
 * and validates the schema, an invalidation tracker watches that one table, and the DAO is built
 * lazily on first request. When the file is opened, Room checks the stored identity hash, runs
 * onValidateSchema against the real table and then calls onOpen, which starts the change tracking
 * that the DAO's LiveData queries depend on.
 */
package com.torvavan.android.prayer.services.utils

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION")
class KuwaitPrayerDB_Impl : KuwaitPrayerDB() {
  /**
   * The DAO is created on the first prayerDao() call and reused after that.
   */
  private val dao: Lazy<KuwaitPrayerDao> = lazy { PrayerDaoImpl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1. The first hash is the identity that createAllTables writes into
    // room_master_table, and Room compares it on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "2580b518ff6bb81f5b157d5d787843ef",
        "942e47b6d4e59d55f3ba4c0e475d2699") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every column is nullable and id is the primary key; onValidateSchema expects exactly
        // this shape.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `KuwaitPrayers` (`id` INTEGER, `month` INTEGER, `day` INTEGER, `time` TEXT, `prayer` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2580b518ff6bb81f5b157d5d787843ef')")
      }

      // Only KuwaitPrayers is dropped; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `KuwaitPrayers`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts invalidation tracking on this connection, so LiveData from observePrayers refreshes
      // after writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Removes FTS sync triggers before any migration step runs.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Compares the expected table description with the one read from the file. Any difference in
      // a column's type, nullability or primary-key position, or any extra index or foreign key,
      // fails the open and reports both descriptions in the message.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each column takes a name, SQL type, not-null flag, primary-key position and default;
        // only id has position 1, and every not-null flag is false.
        val _columnsKuwaitPrayers: MutableMap<String, TableInfo.Column> = mutableMapOf(Pair("id",
            TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY)), Pair("month",
            TableInfo.Column("month", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("day",
            TableInfo.Column("day", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("time",
            TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)),
            Pair("prayer", TableInfo.Column("prayer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)))
        val _foreignKeysKuwaitPrayers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesKuwaitPrayers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoKuwaitPrayers: TableInfo = TableInfo("KuwaitPrayers", _columnsKuwaitPrayers,
            _foreignKeysKuwaitPrayers, _indicesKuwaitPrayers)
        val _existingKuwaitPrayers: TableInfo = TableInfo.read(connection, "KuwaitPrayers")
        if (!_infoKuwaitPrayers.equals(_existingKuwaitPrayers)) {
          return RoomOpenDelegate.ValidationResult(false,
              "KuwaitPrayers(com.torvavan.android.prayer.models.db.KuwaitPrayer).\n Expected:\n" +
                  _infoKuwaitPrayers + "\n Found:\n" + _existingKuwaitPrayers)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * With no shadow tables or views, writes to KuwaitPrayers are the only changes that observers
   * see.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "KuwaitPrayers")
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * The DAO is registered with an empty list of required type converters.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(KuwaitPrayerDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * Deletes every row from KuwaitPrayers but keeps the table.
   */
  public override fun clearAllTables() {
    super.performClear(false, "KuwaitPrayers")
  }

  public override fun prayerDao(): KuwaitPrayerDao = dao.value
}
