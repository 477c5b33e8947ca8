package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowOrdersJob(private val viewModel: SharedViewModel) {
    /**
     * Runs on Dispatchers.IO; each call gives itemAdded a fresh Event holding true.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        viewModel.itemAdded.postValue(Event(true))
    }
}
