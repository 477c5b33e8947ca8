/*
 * Asks the repository for the current user on the IO dispatcher, suspending until the call
 * returns.
 */
package app.checkout.step_two

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getUserCoroutine(viewModel: LastStepViewModel) {
    withContext(Dispatchers.IO) {
        viewModel.repository.getCurrentUser()
    }
}
