/*
 * Sends a verification code for a phone number. It posts a loading event, then on the IO
 * dispatcher it resolves the number to send and calls the repository's sendCode with it. It then
 * posts either success carrying that number or the error message.
 */
package app.user.profile

import android.app.Application
import app.event.Event
import app.network.response.ApiResponse
import app.network.response.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendCodeCoroutine2(private val viewModel: EditProfileViewModel, private val phone: String) {

    suspend fun run() {
        // Posted before either IO step starts, so observers see loading first; postValue lets this
        // be called from any thread.
        viewModel.phoneInputResult.postValue(Event(Resource2.loading(null)))
        val fullPhone = withContext(Dispatchers.IO) {
            FullPhoneCoroutine(viewModel, phone).run()
        }
        val sendResult = withContext(Dispatchers.IO) {
            SendResultCoroutine(viewModel, fullPhone).run()
        }
        // Only Success and Error post a result; if sendResult is neither, nothing more is posted
        // and loading stays the last event.
        if (sendResult is ApiResponse.Success) {
            viewModel.phoneInputResult.postValue(Event(Resource2.success(fullPhone)))
        } else if (sendResult is ApiResponse.Error) {
            viewModel.phoneInputResult.postValue(Event(Resource2.errorMessage(sendResult.error)))
        }
    }

    private class FullPhoneCoroutine(private val viewModel: EditProfileViewModel, private val phone: String?) {
        suspend fun run(): String {
            val application = viewModel.getApplication<Application>()
            // A null number becomes an empty string, so sendCode never receives null.
            return if (phone != null) phone else ""
        }
    }

    private class SendResultCoroutine(private val viewModel: EditProfileViewModel, private val phone: String) {
        suspend fun run(): ApiResponse<String?> {
            return viewModel.repository.sendCode(phone)
        }
    }
}
