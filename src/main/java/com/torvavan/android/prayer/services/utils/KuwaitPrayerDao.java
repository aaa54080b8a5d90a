/*
 * Looks up stored prayer times for one month and day, passed in that order. getPrayers returns a
 * list directly, and observePrayers returns it wrapped in LiveData.
 */
package com.torvavan.android.prayer.services.utils;

import androidx.lifecycle.LiveData;

import com.torvavan.android.prayer.models.db.KuwaitPrayer;

import java.util.List;

public interface KuwaitPrayerDao {

    List<KuwaitPrayer> getPrayers(int month, int day);

    LiveData<List<KuwaitPrayer>> observePrayers(int month, int day);

}
