/*
 * Asks the repository to send a code to the view model's phone and reports progress through
 * mutableSending: loading first, then success(true) or the response's error message. The network
 * call runs on the IO dispatcher, and the state writes happen back in the caller's context.
 */
package app.user.signup

import app.network.response.ApiResponse
import app.network.response.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestCodeCoroutine(private val viewModel: VerificationViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableSending.value = Resource2.loading(null)
        val response = withContext(Dispatchers.IO) { SendResultCoroutine(viewModel)() }
        when (response) {
            is ApiResponse.Success -> viewModel.mutableSending.value = Resource2.success(true)
            is ApiResponse.Error -> viewModel.mutableSending.value = Resource2.errorMessage(response.error)
        }
    }

    class SendResultCoroutine(private val viewModel: VerificationViewModel) {
        /**
         * A null phone is sent as an empty string.
         */
        operator suspend fun invoke() = viewModel.repository.sendCode(viewModel.phone ?: "")
    }

}
