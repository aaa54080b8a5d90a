/*
 * Starts a background fetch of local sounds at construction, and its callback fills soundItems, so
 * observers get the list some time after the ViewModel exists.
 */
package app.prayer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.torvavan.android.FetchLocalSoundsCoroutine
import com.torvavan.android.TorvavanApplication
import com.torvavan.android.prayer.models.alerts.PrayerSoundItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SoundViewModel(appContext: Application) : AndroidViewModel(appContext) {

    val soundItems: MutableLiveData<List<PrayerSoundItem>> = MutableLiveData()

    init {
        val items = ArrayList<PrayerSoundItem>()
        // This throws when the app's Application is not a TorvavanApplication.
        val application = appContext as TorvavanApplication
        val callback = SoundListCallback(
            application = appContext,
            items = items,
            viewModel = this
        )

        // Runs on the IO dispatcher in GlobalScope, which is not cancelled when this ViewModel is
        // cleared.
        GlobalScope.launch(Dispatchers.IO) { FetchLocalSoundsCoroutine(application, callback).fetch() }
    }
}
