/*
 * Checks an entered code and reports loading, then success or an error, through resultState
 * wrapped in Event. With no active user it compares against the code kept by requestCode;
 * otherwise the repository verifies it. Success then marks the phone verified and refreshes the
 * CheckoutManager user.
 */
package app.checkout.otp

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.checkout4.CheckoutManager
import com.braronia.elpaisa.R
import kotlinx.coroutines.withContext
import app.event.Event
import kotlinx.coroutines.Dispatchers
import logging.Logger
import app.network.response.ApiResponse
import app.network.response.Resource2

internal suspend fun CheckoutOtpViewModel.verify(code: String) {
    // An empty code fails at once, with no loading state and no repository call.
    if (code.isEmpty()) {
        resultState.value = Event(Resource2.errorMessage(context.getString(R.string.invalid_code)))
        return
    }

    resultState.value = Event(Resource2.loading(null))
    val response = withContext(Dispatchers.IO) {
        // Without an active user the code is checked locally against the one that was sent.
        if (!repository.userActive()) {
            if (code == this@verify.code) {
                ApiResponse.Success(null)
            } else {
                ApiResponse.Error(context.getString(R.string.error_code_not_match))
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
            // The success result below is published without waiting for this launched coroutine,
            // so observers can see success before the phone is marked verified.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    repository.setPhoneVerified(phone.orEmpty())

                    // The CheckoutManager user is replaced only when the repository returns an
                    // active user.
                    repository.getActiveUser()?.let {
                        CheckoutManager.getInstance(context).user = it
                    }
                }
            }

            resultState.value = Event(Resource2.success(response.data))
        }
        is ApiResponse.Error -> {
            resultState.value = Event(Resource2.errorMessage(response.error))
        }
    }
}
