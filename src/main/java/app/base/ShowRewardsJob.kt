package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowRewardsJob(private val viewModel: SharedViewModel) {
    /**
     * Runs on Dispatchers.IO; each call gives mapVisible a fresh Event holding true.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        viewModel.mapVisible.postValue(Event(true))
    }
}
