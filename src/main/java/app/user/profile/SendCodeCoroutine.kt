/*
 * Requests a verification code for the entered phone, posting loading first, then either an error
 * with the response's message or success carrying the number.
 */
package app.user.profile

import app.event.Event
import app.network.response.ApiResponse
import app.network.response.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProfileViewModel.sendCodeCoroutine() {
    phoneCodeState.postValue(Event(Resource2.loading(null)))
    // Only the request itself runs on the IO dispatcher.
    when (val response = withContext(Dispatchers.IO) { sendCodeResultCoroutine() }) {
        is ApiResponse.Error -> phoneCodeState.postValue(Event(Resource2.errorMessage(response.error)))
        is ApiResponse.Success -> phoneCodeState.postValue(Event(Resource2.success(enteredPhone)))
    }
}
