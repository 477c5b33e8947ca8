/*
 * Posts the raw message string to lastMessage, with no Event wrapper, from the IO dispatcher.
 */
package app.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SharedViewModel.showDetailsCoroutine(message: String) =
    withContext(Dispatchers.IO) {
        lastMessage.postValue(message)
    }
