/*
 * Signals SharedViewModel by posting Event(true) to its addressLoading field.
 */
package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostOrderJob(
    private val viewModel: SharedViewModel
) {

    suspend fun run() {

        // The caller resumes only after this block returns on the IO dispatcher.
        withContext(Dispatchers.IO) {
            viewModel.addressLoading.postValue(Event(true))
        }
    }
}
