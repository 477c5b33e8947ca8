/*
 * Gets the user from ProfileViewModel, checks it with authManager.validateUser, and posts the
 * outcome as an Event to mutableUpdateResult. The fetch and the check both run on the IO
 * dispatcher, one after the other, because the check needs the fetched user. The branching
 * afterwards runs back on the caller's dispatcher.
 */
package app.checkout.info

import app.format.isValid
import app.event.Event
import app.format.StringUtils
import app.map.ValidationResult
import app.network.response.Resource2
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckInfoCoroutine(
    private val viewModel: ProfileViewModel
) {
    suspend fun invoke() {
        // Step 1: collect data on the IO dispatcher
        val user = withContext(Dispatchers.IO) { FetchUserCoroutine(viewModel).invoke() }
        // Step 2: validation on the IO dispatcher
        val result = withContext(Dispatchers.IO) { ValidateUserCoroutine(viewModel, user).invoke() }
        // Step 3: emit the outcome
        if (result.success == true) {
            // Only an explicit true counts as success. A null or false success falls through to
            // the message branch and then the error branch. If neither applies, nothing is posted
            // and observers get no event.
            val resource = Resource2.success(user)
            viewModel.mutableUpdateResult.postValue(Event(resource))
        } else if (StringUtils.hasText(result.message)) {
            viewModel.mutableUpdateResult.postValue(Event(Resource2.errorMessage(result.message)))
        } else if (result.error.isValid()) {
            // The error is resolved through context.getString, so it holds a string resource id. A
            // message with text takes precedence over it.
            viewModel.mutableUpdateResult.postValue(Event(Resource2.errorMessage(viewModel.context.getString(result.error!!))))
        }
    }

    class FetchUserCoroutine(
        private val viewModel: ProfileViewModel
    ) {
        suspend operator fun invoke(): User {
            return viewModel.prepareUser()
        }
    }

    class ValidateUserCoroutine(
        private val viewModel: ProfileViewModel,
        private val user: User
    ) {
        suspend operator fun invoke(): ValidationResult<Boolean> {
            return viewModel.authManager.validateUser(user)
        }
    }
}
