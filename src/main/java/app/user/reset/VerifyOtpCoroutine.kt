/*
 * Checks a code against the email held by ResetOtpViewModel on Dispatchers.IO, posting loading and
 * then the outcome to mutableVerifyResult.
 */
package app.user.reset

import com.braronia.elpaisa.R
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.response.ApiResponse
import app.network.response.Resource2

suspend fun verify(viewModel: ResetOtpViewModel, code: String) {

    viewModel.mutableVerifyResult.value = Event(Resource2.loading(null))

    val result = withContext(Dispatchers.IO) {

        viewModel.repository.verifyOtp(
            viewModel.email,
            code
        )
    }

    if (result is ApiResponse.Success) {

        // Success carries the entered code itself rather than any response data, so the observer
        // gets back the value that passed.
        viewModel.mutableVerifyResult.value = Event(Resource2.success(code))
    } else {
        // Only an Error gives server text; other failures use error_otp_code.
        val error = if (result is ApiResponse.Error) {
            result.error
        } else {
            viewModel.context.getString(R.string.error_otp_code)
        }

        viewModel.mutableVerifyResult.value = Event(Resource2.errorMessage(error))
    }
}
