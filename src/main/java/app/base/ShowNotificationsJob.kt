package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowNotificationsJob(private val viewModel: SharedViewModel) {
    /**
     * Runs on Dispatchers.IO; each call gives editable a fresh Event holding true.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        viewModel.editable.postValue(Event(true))
    }
}
