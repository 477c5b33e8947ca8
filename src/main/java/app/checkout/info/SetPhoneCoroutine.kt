/*
 * Stores a phone number on the view model, then refreshes the verification state. The assignment
 * runs on the IO dispatcher, and updateVerificationState runs only after it returns, back on the
 * caller's dispatcher.
 */
package app.checkout.info

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetPhoneCoroutine(
    private val viewModel: ProfileViewModel,
    private val phone: String?
) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) { SetPhoneInnerCoroutine(viewModel, phone).invoke() }
        viewModel.updateVerificationState()
    }

    class SetPhoneInnerCoroutine(
        private val viewModel: ProfileViewModel,
        private val phone: String?
    ) {
        suspend operator fun invoke() {
            // A null phone is stored as an empty string, so this never assigns null.
            viewModel.phone = phone ?: ""
        }
    }
}
