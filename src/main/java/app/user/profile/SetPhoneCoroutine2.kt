/*
 * Prepares a phone number on the IO dispatcher, turning null into an empty string, then passes it
 * to the view model's checkPhone.
 */
package app.user.profile

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetPhoneCoroutine2(private val viewModel: EditProfileViewModel, private val phone: String) {

    suspend fun run() {
        val simplePhone = withContext(Dispatchers.IO) {
            SimplePhoneCoroutine(viewModel, phone).run()
        }
        // This runs after withContext returns, so checkPhone executes on the caller's dispatcher
        // rather than IO.
        viewModel.checkPhone(simplePhone)
    }

    private class SimplePhoneCoroutine(private val viewModel: EditProfileViewModel, private val phone: String?) {
        suspend fun run(): String {
            val application = viewModel.getApplication<Application>()
            return if (phone != null) phone else ""
        }
    }
}
