/*
 * Requests a verification code for the view model's destination and mirrors its progress in
 * mutableLoading: loading first, then success(true) or the API error message.
 */
package app.ui.otp

import app.network.response.ApiResponse
import app.network.response.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestCodeCoroutine(viewModel: OtpViewModel) {
    viewModel.mutableLoading.value = Resource2.loading(null)
    val response = withContext(Dispatchers.IO) {
        // A null destination is sent as an empty phone.
        viewModel.userRepository.sendCode(phone = viewModel.destination ?: "")
    }
    if (response is ApiResponse.Success) {
        viewModel.mutableLoading.value = Resource2.success(true)
    } else if (response is ApiResponse.Error) {
        viewModel.mutableLoading.value = Resource2.errorMessage(response.error)
    }
}
