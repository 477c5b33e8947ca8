/*
 * Signals SharedViewModel by posting Event(true) to its subscribed field.
 */
package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MoveBackJob(
    private val viewModel: SharedViewModel
) {

    suspend fun run() {

        // run suspends until this IO block has finished posting.
        withContext(Dispatchers.IO) {
            viewModel.subscribed.postValue(Event(true))
        }
    }
}
