package app.base

import app.event.Event
import com.braronia.app.core.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateJob(
    private val viewModel: SharedViewModel,
    private val address: Address,
) {
    /**
     * Runs on Dispatchers.IO; each call wraps the constructor's address in a new Event for
     * selectedAddress.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        viewModel.selectedAddress.postValue(Event(address))
    }
}
