package app.prayer

import android.app.Application
import androidx.lifecycle.E_2
import androidx.lifecycle.a_2
import app.location.PrayerTimesManager
import app.state.ValueBox
import com.torvavan.android.prayer.models.PrayerTimesForDate
import java.util.Date

class PrayerTimesViewModel(appContext: Application) : a_2(appContext) {
    val store: ValueBox

    init {
        val box = ValueBox(19)
        box.value = E_2<Any?>()
        store = box
    }

    /**
     * Every call recalculates and posts into the same stored instance. Observers of any earlier
     * returned value therefore see the new date's times.
     */
    fun getPrayerTimes(prayerDate: Date): E_2<*> {
        val owner = store
        val prayers: PrayerTimesForDate = PrayerTimesManager.getInstance().calculatePrayerTimes(prayerDate)
        val viewModel = owner.value as E_2<Any?>
        viewModel.i(PrayerTimesManager.getInstance().buildPrayerItems(prayers.prayerTimes))
        return viewModel
    }
}
