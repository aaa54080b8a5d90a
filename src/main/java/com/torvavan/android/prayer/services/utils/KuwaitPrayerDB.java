/*
 * Room database whose one DAO reads the stored prayer rows.
 */
package com.torvavan.android.prayer.services.utils;

import androidx.room.RoomDatabase;

public abstract class KuwaitPrayerDB extends RoomDatabase {

    public static KuwaitPrayerDB instance;

    public abstract KuwaitPrayerDao prayerDao();
}
