package app.checkout.otp

import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.network.response.ApiResponse
import network.Resource

internal suspend fun CheckoutOTPViewModel.requestCode() {
    requestCodeState.value = Resource.loading()
    val response = CoroutineLauncher.withContext(Dispatchers.IO) {
        repository.sendCode(phone.orEmpty())
    }
    when (response) {
        is ApiResponse.Success -> {
            code = response.data
            requestCodeState.value = Resource.success(true)
        }
        is ApiResponse.Error -> requestCodeState.value = Resource.errorMessage(response.error)
    }
}
