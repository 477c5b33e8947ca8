package app.base

import app.event.Event2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowNotificationsJob(private val viewModel: SharedViewModel) {
    /**
     * Runs on Dispatchers.IO; each call gives editable a fresh Event2 holding true.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        viewModel.editable.i(Event2(true))
    }
}
