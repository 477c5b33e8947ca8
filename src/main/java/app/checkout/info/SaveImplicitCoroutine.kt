/*
 * Builds the user and passes it through validateUser on the IO dispatcher, posting nothing. Any
 * effect comes from those two calls themselves.
 */
package app.checkout.info

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveImplicitCoroutine(
    private val viewModel: ProfileViewModel
) {
    suspend fun invoke() {
        // Runs on the IO dispatcher; the result is not used
        withContext(Dispatchers.IO) { SaveUserImplicitCoroutine(viewModel).invoke() }
    }

    class SaveUserImplicitCoroutine(
        private val viewModel: ProfileViewModel
    ) {
        suspend operator fun invoke() {
            val user = viewModel.prepareUser()
            viewModel.authManager.validateUser(user)
        }
    }
}
