/*
 * Checks a user-entered code against the view model's phone and publishes each state, wrapped in
 * an Event, on mutableResend: an invalid-code error for an empty code, otherwise loading and then
 * the repository's success data or error message. Only the repository call runs on the IO
 * dispatcher.
 */
package app.user.signup

import app.event.Event
import logging.Logger
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VerifyCoroutine(private val code: String, private val viewModel: VerificationViewModel) {
    suspend operator fun invoke() {
        // Only the empty string is rejected here; a non-numeric code such as "12a4" still reaches
        // the repository, parsed as 0.
        if (code.isEmpty()) {
            viewModel.mutableResend.value =
                Event(Resource2.errorMessage(viewModel.context.getString(R.string.invalid_code)))
            return
        }

        viewModel.mutableResend.value = Event(Resource2.loading(null))
        val response = withContext(Dispatchers.IO) { CheckResultCoroutine(viewModel, code)() }
        when (response) {
            is ApiResponse.Success -> viewModel.mutableResend.value =
                Event(Resource2.success(response.data))

            is ApiResponse.Error -> viewModel.mutableResend.value =
                Event(Resource2.errorMessage(response.error))
        }
    }

    class CheckResultCoroutine(
        private val viewModel: VerificationViewModel,
        private val code: String?
    ) {
        operator suspend fun invoke() = viewModel.repository.verifyCode(
            viewModel.phone ?: "",
            parseCode(code)
        )

        // Falls back to 0 when the code is missing or not a number; parse failures are logged.
        private fun parseCode(code: String?): Int {
            var parsedCode = 0
            if (code != null) {
                try {
                    // toInt accepts a leading sign, so "-123" gives -123, while text beyond Int
                    // range throws and keeps 0.
                    parsedCode = code.toInt()
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
            return parsedCode
        }
    }
}
