/*
 * Handles the next step: it fetches and validates the user on the IO dispatcher, then either
 * confirms the user or posts an error Event to mutableSaveResult. Unlike CheckInfoCoroutine, a
 * successful result goes through ConfirmNextCoroutine, which saves only when the repository
 * reports an active user.
 */
package app.checkout.info

import app.format.isValid
import app.event.Event
import app.map.ValidationResult
import app.network.response.Resource2
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.StringUtils

class OnNextClickCoroutine(
    private val viewModel: ProfileViewModel
) {
    suspend fun invoke() {
        // Step 1: fetch + validate on the IO dispatcher
        val user = withContext(Dispatchers.IO) { FetchUserForNextCoroutine(viewModel).invoke() }

        val result = withContext(Dispatchers.IO) { ValidateUserForNextCoroutine(viewModel, user).invoke() }
        // A null or false success falls to the message branch and then the error branch. When
        // neither holds, mutableSaveResult gets no event.
        if (result.success == true) {
            // Step 2: save or emit, on the caller's (main) thread: saveUser sets its live data there
            ConfirmNextCoroutine(viewModel, user).invoke()
        } else if (StringUtils.hasText(result.message)) {
            viewModel.mutableSaveResult.postValue(Event(Resource2.errorMessage(result.message)))
        } else if (result.error.isValid()) {
            viewModel.mutableSaveResult.postValue(Event(Resource2.errorMessage(viewModel.context.getString(result.error!!))))
        }
    }

    class FetchUserForNextCoroutine(
        private val viewModel: ProfileViewModel
    ) {
        suspend operator fun invoke(): User {
            return viewModel.prepareUser()
        }
    }

    class ValidateUserForNextCoroutine(
        private val viewModel: ProfileViewModel,
        private val user: User
    ) {
        suspend operator fun invoke(): ValidationResult<Boolean> {
            return viewModel.authManager.validateUser(user)
        }
    }

    class ConfirmNextCoroutine(
        private val viewModel: ProfileViewModel,
        private val user: User
    ) {
        suspend operator fun invoke() {
            // With no active user, saveUser is skipped and the user is posted back directly as a
            // success, so the caller still moves on without a save.
            if (viewModel.repository.userActive()) {
                viewModel.saveUser(user)
            } else {
                viewModel.mutableSaveResult.postValue(Event(Resource2.success(user)))
            }
        }
    }
}
