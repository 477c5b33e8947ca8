/*
 * Posts Event(true) to inStock from the IO dispatcher, and takes no arguments.
 */
package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SharedViewModel.showCardsCoroutine() =
    withContext(Dispatchers.IO) {
        inStock.postValue(Event(true))
    }
