package app.prayer

import android.app.Application
import androidx.lifecycle.E_2
import androidx.lifecycle.a_2
import com.torvavan.android.FetchLocalSoundsCoroutine
import com.torvavan.android.TorvavanApplication
import com.torvavan.android.prayer.models.alerts.PrayerSoundItem
import kotlinx.coroutines.Q
import kotlinx.coroutines.d0_2
import kotlinx.coroutines.q0_2

class SoundViewModel(appContext: Application) : a_2(appContext) {

    val soundItems: E_2<List<PrayerSoundItem>> = E_2()

    init {
        val items = ArrayList<PrayerSoundItem>()
        // This throws when the app's Application is not a TorvavanApplication.
        val application = appContext as TorvavanApplication
        val callback = SoundListCallback(
            application = appContext,
            items = items,
            viewModel = this
        )

        // Loading starts at construction, and soundItems stays empty until the callback posts.
        q0_2.b(d0_2.c, Q.b, FetchLocalSoundsCoroutine(application, callback, null), 2)
    }
}
