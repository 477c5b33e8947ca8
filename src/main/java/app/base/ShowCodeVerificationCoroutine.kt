/*
 * Posts the given text, wrapped in an Event, from the IO dispatcher.
 */
package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SharedViewModel.showCodeVerificationCoroutine(message: String) =
    withContext(Dispatchers.IO) {
        // The label selects the view model's property, because the parameter message shadows it.
        this@showCodeVerificationCoroutine.message.postValue(Event(message))
    }
