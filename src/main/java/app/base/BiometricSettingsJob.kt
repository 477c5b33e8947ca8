/*
 * Signals SharedViewModel by posting Event(true) to its favorite field.
 */
package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BiometricSettingsJob(
    private val viewModel: SharedViewModel
) {

    suspend fun run() {

        // run suspends until this IO block has finished posting.
        withContext(Dispatchers.IO) {
            viewModel.favorite.postValue(Event(true))
        }
    }
}
