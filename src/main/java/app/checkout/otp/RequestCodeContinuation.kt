/*
 * Sends a code to the phone off the main thread and reports loading, then success or the error,
 * through loadingState2.
 */
package app.checkout.otp

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.network.response.ApiResponse
import app.network.response.Resource2

internal suspend fun CheckoutOtpViewModel.requestCode() {
    loadingState2.value = Resource2.loading(null)
    val response = withContext(Dispatchers.IO) {
        repository.sendCode(phone.orEmpty())
    }
    when (response) {
        is ApiResponse.Success -> {
            // The stored code is what verify compares against when no user is active.
            code = response.data
            loadingState2.value = Resource2.success(true)
        }
        is ApiResponse.Error -> loadingState2.value = Resource2.errorMessage(response.error)
    }
}
