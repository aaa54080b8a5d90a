/*
 * Runs PrayerTimesLoader on Dispatchers.Default and suspends until it finishes, so the caller can
 * read localPrayerTimeList's element as soon as run returns.
 */
package com.torvavan.android.services.utils

import android.content.Context
import com.torvavan.android.prayer.models.db.KuwaitPrayer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PrayersDailyAlarmsContinuation {
    suspend fun run(localPrayerTimeList: Ref.ObjectRef<List<KuwaitPrayer>>, context: Context) {
        withContext(Dispatchers.Default) {
            PrayerTimesLoader.load(localPrayerTimeList, context)
        }
    }
}
