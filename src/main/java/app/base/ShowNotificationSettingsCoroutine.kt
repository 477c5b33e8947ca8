/*
 * Posts Event(true) to cancelable from the IO dispatcher, and takes no arguments.
 */
package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SharedViewModel.showNotificationSettingsCoroutine() =
    withContext(Dispatchers.IO) {
        cancelable.postValue(Event(true))
    }
