package app.ui.otp

import app.network.response.ApiResponse
import app.network.response.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestCodeCoroutine(viewModel: CodeVerificationViewModel) {
    viewModel.mutableLoading.value = Resource.FACTORY!!.loading(null)
    val response = withContext(Dispatchers.IO) {
        // A missing destination is sent as an empty string.
        viewModel.userRepository.sendCode(phone = viewModel.destination ?: "")
    }
    // Any response other than Success or Error leaves the loading state unchanged.
    if (response is ApiResponse.Success) {
        viewModel.mutableLoading.value = Resource.FACTORY.success(true)
    } else if (response is ApiResponse.Error) {
        viewModel.mutableLoading.value = Resource.FACTORY.errorMessage(response.error)
    }
}
