package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackToSplashJob(private val viewModel: SharedViewModel) {
    /**
     * Runs on Dispatchers.IO; each call gives sharing a fresh Event holding true.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        viewModel.sharing.postValue(Event(true))
    }
}
