package app.checkout.otp

import androidx.fragment.app.p0
import app.checkout4.CheckoutManager
import com.braronia.elpaisa.R
import coroutines.CoroutineLauncher
import app.event.Event
import kotlinx.coroutines.Dispatchers
import logging.Logger
import app.network.response.ApiResponse
import network.Resource

internal suspend fun CheckoutOTPViewModel.verify(code: String) {
    if (code.isEmpty()) {
        resultState.value = Event(Resource.errorMessage(application.getString(R.string.invalid_code)))
        return
    }

    resultState.value = Event(Resource.loading())
    val response = CoroutineLauncher.withContext(Dispatchers.IO) {
        // Without an active user the code is checked locally against the one that was sent.
        if (!repository.userActive()) {
            if (code == this@verify.code) {
                ApiResponse.Success(null)
            } else {
                ApiResponse.Error(application.getString(R.string.error_code_not_match))
            }
        } else {
            val verifiedPhone = phone.orEmpty()
            // A code that is not a number is sent as 0.
            var codeNumber = 0
            try {
                codeNumber = code.toInt()
            } catch (e: Exception) {
                Logger.log(e)
            }
            repository.verifyCode(verifiedPhone, codeNumber)
        }
    }

    when (response) {
        is ApiResponse.Success -> {
            CoroutineLauncher.launch(p0.u(this)) {
                CoroutineLauncher.withContext(Dispatchers.IO) {
                    repository.setPhoneVerified(phone.orEmpty())

                    repository.getActiveUser()?.let {
                        CheckoutManager.getInstance(application).user = it
                    }
                }
            }

            resultState.value = Event(Resource.success(response.data))
        }
        is ApiResponse.Error -> {
            resultState.value = Event(Resource.errorMessage(response.error))
        }
    }
}
