/*
 * Posts an Event of true to the view model's refreshing from the IO dispatcher.
 */
package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowAboutCoroutine(viewModel: SharedViewModel) = withContext(Dispatchers.IO) {
    viewModel.refreshing.postValue(Event(true))
}
