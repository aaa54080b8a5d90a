package app.prayer

import android.app.Application
import androidx.lifecycle.A_2
import androidx.lifecycle.a_2
import app.util.ErrorReporter
import com.torvavan.android.prayer.models.db.KuwaitPrayer
import com.torvavan.android.prayer.services.utils.KuwaitPrayerRepository
import java.util.Calendar
import java.util.Date

class PrayerViewModel(appContext: Application) : a_2(appContext) {
    val repository = KuwaitPrayerRepository(appContext)
    fun loadPrayers(prayerDate: Date): A_2<List<KuwaitPrayer>> {
        val repository = this.repository
        try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = prayerDate.time
            var day = calendar.get(Calendar.DAY_OF_MONTH)
            val month = calendar.get(Calendar.MONTH)
            // Day of month as a zero-based index
            if (day != 0) {
                day--
            }
            val dao = repository.dao
            val prayers = dao?.getPrayers(day, month)
            // A null dao throws here. The exception is reported, and the previous list is
            // returned.
            repository.localPrayerList = prayers!!
        } catch (e: Exception) {
            ErrorReporter.report(e, e)
        }
        return repository.localPrayerList
    }

}
