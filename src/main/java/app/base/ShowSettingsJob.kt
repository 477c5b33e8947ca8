package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowSettingsJob(private val viewModel: SharedViewModel) {
    /**
     * Runs on Dispatchers.IO; each call gives dataLoaded a fresh Event holding true.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        viewModel.dataLoaded.postValue(Event(true))
    }
}
