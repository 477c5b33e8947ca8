/*
 * On Dispatchers.Default, logs the logout, calls the repository's executeDefault and then clears
 * checkout state with clearAfterCheckout.
 */
package app.main

import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutCoroutine(private val viewModel: MainActivityViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            Logger.log("Logout FROM MainActivity")
            viewModel.repository.executeDefault()
            viewModel.checkoutManager.clearAfterCheckout()
        }
    }
}
