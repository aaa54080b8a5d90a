package conversions

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A Flow seen as LiveData (the class was missing; written from its caller, the tip screen): the flow is
 * collected on the main thread while the LiveData has an active observer, and each value becomes the
 * LiveData's value. (The library's Flow.asLiveData, lifecycle-livedata-ktx, is not available here.)
 */
object LiveDataAdapter {

    @JvmStatic
    fun <T> fromFlow(flow: Flow<T>): LiveData<T> = FlowLiveData(flow)

    private class FlowLiveData<T>(private val flow: Flow<T>) : LiveData<T>() {
        private var job: Job? = null

        override fun onActive() {
            job = GlobalScope.launch(Dispatchers.Main.immediate) {
                flow.collect { value = it }
            }
        }

        override fun onInactive() {
            job?.cancel()
            job = null
        }
    }
}
