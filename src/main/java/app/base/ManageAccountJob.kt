/*
 * Signals SharedViewModel by posting Event(true) to its reviewed field.
 */
package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ManageAccountJob(
    private val viewModel: SharedViewModel
) {

    suspend fun run() {

        // The caller resumes only after this block returns on the IO dispatcher.
        withContext(Dispatchers.IO) {
            viewModel.reviewed.postValue(Event(true))
        }
    }
}
