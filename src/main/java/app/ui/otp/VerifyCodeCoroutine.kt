package app.ui.otp

import app.event.Event
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

internal suspend fun verifyCodeCoroutine(currentViewModel: OtpViewModel, code: String) {
    // An empty or non-Int code is rejected here, with no loading state and no request.
    if (code.toIntOrNull() == null) {
            currentViewModel.mutableState.value = Event(Resource2.errorMessage(currentViewModel.context.getString(R.string.invalid_code)))
            return
        }

        currentViewModel.mutableState.value = Event(Resource2.loading(null))
        val response = withContext(Dispatchers.IO) {
            // The code was checked above to parse as an Int; a failure here is logged.
            var intCode = 0
            try {
                // Leading zeros are lost, e.g. "0042" is sent as 42.
                intCode = code.toInt()
            } catch (e: Exception) {
                Logger.logError(e)
            }
            currentViewModel.userRepository.verifyCode(phone = currentViewModel.destination ?: "", code = intCode)
        }
        if (response is ApiResponse.Success) {
            currentViewModel.mutableState.value = Event(Resource2.success(response.data))
        } else if (response is ApiResponse.Error) {
            currentViewModel.mutableState.value = Event(Resource2.errorMessage(response.error))
        }
}
