/*
 * Sends a verification code to the current phone by posting a loading event and then calling the
 * repository on the IO dispatcher. It posts success with a pair of the phone and the response
 * data, or an error message.
 */
package app.checkout.confirmphone

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.network.response.ApiResponse
import app.network.response.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun ConfirmPhoneViewModel.sendCode() {
    viewModelScope.launch {
        sendCodeResult.postValue(Event(Resource2.loading(null)))

        withContext(Dispatchers.IO) {
            // A null phone is sent as an empty string, and any other response type posts nothing,
            // so loading stays the last event.
            when (val result = repository.sendCode(phone ?: "")) {
                is ApiResponse.Success -> sendCodeResult.postValue(Event(Resource2.success(Pair(phone, result.data))))
                is ApiResponse.Error -> sendCodeResult.postValue(Event(Resource2.errorMessage(result.error)))
                else -> Unit
            }
        }
    }
}
