package app.checkout.info

import app.event.Event
import app.format.StringUtils
import app.map.ValueHolder
import app.network.response.Resource2
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the prepared user, validates it through authManager, and posts one outcome event to
 * mutableUpdateResult.
 */
class CheckInfoCoroutine(
    private val viewModel: InfoViewModel
) {
    suspend fun invoke() {
        // Step 1: collect data on the IO dispatcher
        val user = withContext(Dispatchers.IO) { FetchUserCoroutine(viewModel).invoke() }
        // Step 2: validation on the IO dispatcher
        val result = withContext(Dispatchers.IO) { ValidateUserCoroutine(viewModel, user).invoke() }
        // Step 3: emit the outcome
        if (result.value == true) {
            val resource = Resource2.FACTORY.success(user)
            viewModel.mutableUpdateResult.i(Event(resource))
        } else if (StringUtils.hasText(result.label)) {
            viewModel.mutableUpdateResult.i(Event(Resource2.FACTORY.errorMessage(result.label)))
        } else if (StringUtils.isValid(result.number)) {
            viewModel.mutableUpdateResult.i(Event(Resource2.FACTORY.errorMessage(viewModel.application.getString(result.number!!))))
        }
    }

    class FetchUserCoroutine(
        private val viewModel: InfoViewModel
    ) {
        suspend operator fun invoke(): User {
            return viewModel.prepareUser()
        }
    }

    class ValidateUserCoroutine(
        private val viewModel: InfoViewModel,
        private val user: User
    ) {
        suspend operator fun invoke(): ValueHolder {
            return viewModel.authManager.user(user)
        }
    }
}
