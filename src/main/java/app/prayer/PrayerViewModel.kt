/*
 * Loads the stored prayers for a date as LiveData by turning the date into a zero-based day and
 * month and asking the repository's DAO for them; the repository keeps the result, so a failed
 * load falls back to it.
 */
package app.prayer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.crashlytics.analytics.ErrorReporter
import com.torvavan.android.prayer.models.db.KuwaitPrayer
import com.torvavan.android.prayer.services.utils.KuwaitPrayerRepository
import java.util.Calendar
import java.util.Date

class PrayerViewModel(appContext: Application) : AndroidViewModel(appContext) {
    val repository = KuwaitPrayerRepository(appContext)
    fun loadPrayers(prayerDate: Date): LiveData<List<KuwaitPrayer>> {
        val repository = this.repository
        try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = prayerDate.time
            var day = calendar.get(Calendar.DAY_OF_MONTH)
            val month = calendar.get(Calendar.MONTH)
            // Day of month as a zero-based index
            if (day != 0) {
                // DAY_OF_MONTH starts at 1, so the 1st becomes index 0 and the 31st index 30;
                // Calendar.MONTH is already zero-based.
                day--
            }
            // Room's LiveData runs the query off the main thread (the blocking getPrayers did not).
            val dao = repository.prayerDao
            val prayers = dao?.observePrayers(day, month)
            // A null DAO makes this throw, which the catch reports, leaving the earlier stored
            // LiveData in place.
            repository.prayersLiveData = prayers!!
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
        }
        // An empty MutableLiveData comes back only when nothing was ever stored.
        return repository.prayersLiveData ?: MutableLiveData()
    }

}
