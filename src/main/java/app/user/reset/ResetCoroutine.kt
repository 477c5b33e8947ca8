/*
 * Requests a password reset for a username through NewPasswordViewModel's repository and posts
 * loading, then the outcome, to its mutableResult.
 */
package app.user.reset

import com.braronia.elpaisa.R
import app.event.Event
import app.map.FormState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.response.ApiResponse
import app.network.response.Resource2

suspend fun reset(viewModel: NewPasswordViewModel, username: String) {

    // The form status is replaced with a new FormState before the request, with every nullable
    // field null and the counter zero.
    viewModel.mutableStatus.value = FormState(null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, true, false, false, false, false, 0)

    viewModel.mutableResult.value = Event(Resource2.loading(null))

    val result = withContext(Dispatchers.IO) {

        viewModel.repository.requestReset(username)
    }

    if (result is ApiResponse.Success) {

        // Success pairs the username with the response data, so the observer knows which account
        // the reset was for.
        viewModel.mutableResult.value = Event(
            Resource2.success(Pair(username, result.data)),
        )
    } else {
        // Only an Error carries server text; any other non-Success result gets reset_fail.
        val error = if (result is ApiResponse.Error) {
            result.error
        } else {
            viewModel.context.getString(R.string.reset_fail)
        }

        viewModel.mutableResult.value = Event(Resource2.errorMessage(error))
    }
}
