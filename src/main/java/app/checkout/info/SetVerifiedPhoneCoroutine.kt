package app.checkout.info

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine body from ProfileViewModel.setVerifiedPhone() */
internal suspend fun ProfileViewModel.setVerifiedPhoneCoroutine() {
    // A null phone is stored as an empty string, both here and in the repository.
    verifiedPhone = phone.orEmpty()
    // The state is set on the caller's (main) thread; only the repository write runs on IO.
    updateVerificationState()
    withContext(Dispatchers.IO) {
        repository.setPhoneVerified(phone.orEmpty())
    }
}
