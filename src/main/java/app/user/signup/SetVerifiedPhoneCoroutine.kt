/*
 * Marks the view model's phone as verified in the repository, running the call on the IO
 * dispatcher and suspending until it finishes; a null phone is sent as an empty string.
 */
package app.user.signup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetVerifiedPhoneCoroutine(private val viewModel: VerificationViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { SetVerifiedPhoneInnerCoroutine(viewModel)() }
    }

    class SetVerifiedPhoneInnerCoroutine(private val viewModel: VerificationViewModel) {
        suspend operator fun invoke() {
            viewModel.repository.setPhoneVerified(viewModel.phone ?: "")
        }
    }
}
