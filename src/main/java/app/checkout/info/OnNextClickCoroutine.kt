package app.checkout.info

import app.event.Event
import app.map.ValueHolder
import app.network.response.Resource2
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.StringUtils

/**
 * Same fetch and check as CheckInfoCoroutine, but outcomes go to mutableSaveResult and success may
 * persist the user.
 */
class OnNextClickCoroutine(
    private val viewModel: InfoViewModel
) {
    suspend fun invoke() {
        // Step 1: fetch + validate on the IO dispatcher
        val user = withContext(Dispatchers.IO) { FetchUserForNextCoroutine(viewModel).invoke() }

        val result = withContext(Dispatchers.IO) { ValidateUserForNextCoroutine(viewModel, user).invoke() }
        // A failed check posts the label if it has text, else the number as a string resource id;
        // with neither, nothing is posted.
        if (result.value == true) {
            // Step 2: save or emit, on the IO dispatcher
            withContext(Dispatchers.IO) { ConfirmNextCoroutine(viewModel, user).invoke() }
        } else if (StringUtils.hasText(result.label)) {
            viewModel.mutableSaveResult.i(Event(Resource2.FACTORY.errorMessage(result.label)))
        } else if (StringUtils.isValid(result.number)) {
            viewModel.mutableSaveResult.i(Event(Resource2.FACTORY.errorMessage(viewModel.application.getString(result.number!!))))
        }
    }

    class FetchUserForNextCoroutine(
        private val viewModel: InfoViewModel
    ) {
        suspend operator fun invoke(): User {
            return viewModel.prepareUser()
        }
    }

    class ValidateUserForNextCoroutine(
        private val viewModel: InfoViewModel,
        private val user: User
    ) {
        suspend operator fun invoke(): ValueHolder {
            return viewModel.authManager.user(user)
        }
    }

    class ConfirmNextCoroutine(
        private val viewModel: InfoViewModel,
        private val user: User
    ) {
        /**
         * With a stored user, saveUser runs and no event is posted here; otherwise success is
         * posted without saving.
         */
        suspend operator fun invoke() {
            if (viewModel.repository.hasUser()) {
                viewModel.saveUser(user)
            } else {
                viewModel.mutableSaveResult.i(Event(Resource2.FACTORY.success(user)))
            }
        }
    }
}
