/*
 * Posts an Event wrapping the card flag to the view model's cloverCard from the IO dispatcher.
 */
package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SetCloverCardCoroutine(viewModel: SharedViewModel, cardEnabled: Boolean) = withContext(Dispatchers.IO) {
    viewModel.cloverCard.postValue(Event(cardEnabled))
}
