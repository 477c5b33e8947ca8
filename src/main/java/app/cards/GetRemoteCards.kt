/*
 * Runs a remote card fetch, posting a loading result before the IO-bound repository call and a
 * success result after it.
 */
package app.cards

import app.event.Event
import app.network.response.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRemoteCards(private val viewModel: CardsViewModel) {
    suspend operator fun invoke() {
        viewModel.result.value = Event(Resource2.loading(null))
        // Fetch the cards off the main thread
        withContext(Dispatchers.IO) { viewModel.repository.getRemoteCards() }
        // Only reached if the fetch returns normally; a thrown exception skips this and propagates
        // to the caller.
        viewModel.result.value = Event(Resource2.success(true))
    }
}
