/*
 * Asks the repository again for a reset for the email held by ResetOtpViewModel, posting loading
 * and then the result to mutableMessage.
 */
package app.user.reset

import com.braronia.elpaisa.R
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.response.ApiResponse
import app.network.response.Resource2

suspend fun requestCode(viewModel: ResetOtpViewModel) {

    viewModel.mutableMessage.value = Event(Resource2.loading(null))

    val result = withContext(Dispatchers.IO) {

        viewModel.repository.requestReset(
            viewModel.email,
        )
    }

    if (result is ApiResponse.Success) {

        // The response data is passed through unchanged.
        viewModel.mutableMessage.value = Event(
            Resource2.success(result.data),
        )
    } else {
        // An Error supplies its own text; every other non-Success result falls back to reset_fail.
        val error = if (result is ApiResponse.Error) {
            result.error
        } else {
            viewModel.context.getString(R.string.reset_fail)
        }

        viewModel.mutableMessage.value = Event(Resource2.errorMessage(error))
    }
}
