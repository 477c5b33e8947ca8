/*
 * Fetches remote cards through the view model's order handler on the IO dispatcher; the worker
 * returns early, fetching nothing, when userActive reports no active user.
 */
package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetCardsJob(private val viewModel: StepOneViewModel) {
    suspend fun run() = withContext(Dispatchers.IO) {
        GetCardsWorker(viewModel).run()
    }

    private class GetCardsWorker(private val viewModel: StepOneViewModel) {
        suspend fun run() {
            if (viewModel.onOrderRequested.userActive().not()) return
            viewModel.onOrderRequested.getRemoteCards()
        }
    }

}
