package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackHomeJob(private val viewModel: SharedViewModel) {
    /**
     * Runs on Dispatchers.IO; each call gives voucherApplied a fresh Event holding true.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        viewModel.voucherApplied.postValue(Event(true))
    }
}
