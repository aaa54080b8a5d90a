/*
 * Reads the locally stored prayer times for the current date through KuwaitPrayerRepository and
 * hands the list back by writing it into a caller-owned reference box.
 */
package com.torvavan.android.services.utils

import android.content.Context
import com.torvavan.android.ReminderApplication
import com.torvavan.android.prayer.models.db.KuwaitPrayer
import com.torvavan.android.prayer.services.utils.KuwaitPrayerRepository
import kotlin.jvm.internal.Ref
import java.util.Date

object PrayerTimesLoader {
    suspend fun load(localPrayerTimeList: Ref.ObjectRef<List<KuwaitPrayer>>, context: Context) {
        // The cast requires the application context; any other Context type throws
        // ClassCastException.
        val tem = KuwaitPrayerRepository(context as ReminderApplication)
        val now = Date()

        localPrayerTimeList.element = tem.getLocalPrayerTimesList(now)
    }
}
