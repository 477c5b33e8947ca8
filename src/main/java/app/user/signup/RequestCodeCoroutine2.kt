/*
 * Requests a verification code for a phone number: it shows loading in mutableMessage, calls the
 * repository on the IO dispatcher, then publishes the phone number on success or the error message
 * on failure.
 */
package app.user.signup

import app.network.response.ApiResponse
import app.network.response.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestCodeCoroutine2(
    private val viewModel: SignUpViewModel,
    private val phone: String
) {
    suspend operator fun invoke() {
        viewModel.mutableMessage.value = Resource2.loading(null)

        val result = withContext(Dispatchers.IO) {
            RequestCodeSendCoroutine(
                viewModel,
                phone
            ).invoke()
        }
        
        // Responses other than Success and Error, such as an ErrorId, leave mutableMessage at the
        // loading value set above.
        when (result) {
            is ApiResponse.Success -> {
                viewModel.mutableMessage.value = Resource2.success(phone)
            }
            is ApiResponse.Error -> {
                viewModel.mutableMessage.value = Resource2.errorMessage(result.error)
            }
            else -> {}
        }
    }

    class RequestCodeSendCoroutine(
        private val viewModel: SignUpViewModel,
        private val phone: String
    ) {
        suspend operator fun invoke(): ApiResponse<String?> {
            return viewModel.repository.sendCode(phone)
        }
    }
}
