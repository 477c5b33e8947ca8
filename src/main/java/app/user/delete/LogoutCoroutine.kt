/*
 * Runs the repository's executeDefault on the IO dispatcher, suspending the caller until it
 * returns.
 */
package app.user.delete

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun DeleteRequestViewModel.logoutCoroutine() {
    withContext(Dispatchers.IO) {
        Logger.debug("Logout FROM DeleteViewModel")
        repository.executeDefault()
    }
}
