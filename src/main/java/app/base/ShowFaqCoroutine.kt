/*
 * Posts Event(true) to loggedIn from the IO dispatcher, and takes no arguments.
 */
package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SharedViewModel.showFaqCoroutine() =
    withContext(Dispatchers.IO) {
        loggedIn.postValue(Event(true))
    }
