/*
 * Computes prayer times for a date through the PrayerTimesManager singleton and posts them as
 * display items into one shared LiveData, which every call overwrites and returns.
 */
package app.prayer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.location.PrayerTimesManager
import com.torvavan.android.prayer.models.PrayerTimesForDate
import java.util.Date

class PrayerTimesViewModel(appContext: Application) : AndroidViewModel(appContext) {
    val store = MutableLiveData<Any?>()

    fun getPrayerTimes(prayerDate: Date): MutableLiveData<*> {
        val owner = store
        val prayers: PrayerTimesForDate = PrayerTimesManager.getInstance().calculatePrayerTimes(prayerDate)
        val viewModel = owner
        // postValue delivers asynchronously, so observers see the new items later, not the caller
        // on return.
        viewModel.postValue(PrayerTimesManager.getInstance().buildPrayerItems(prayers.prayerTimes))
        return viewModel
    }
}
