/*
 * Posts the constructor's enabled flag, wrapped in an Event, to SharedViewModel's paymentDone
 * field.
 */
package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshFragmentJob(
    private val viewModel: SharedViewModel,
    private val enabled: Boolean
) {

    suspend fun run() {

        // Unlike the jobs that always post true, this one can post false.
        withContext(Dispatchers.IO) {
            viewModel.paymentDone.postValue(Event(enabled))
        }
    }
}
