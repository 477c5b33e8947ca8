/*
 * Marks the view model's destination as a verified phone on the IO dispatcher; a null destination
 * is sent as an empty string.
 */
package app.ui.otp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setVerifiedPhoneCoroutine(viewModel: OtpViewModel) {
    withContext(Dispatchers.IO) {
        viewModel.userRepository.setPhoneVerified(phone = viewModel.destination ?: "")
    }
}
