package app.checkout.info

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine body from InfoViewModel.setVerifiedPhone() */
internal suspend fun InfoViewModel.setVerifiedPhoneCoroutine() {
    // A null phone is stored as an empty string, both here and in the repository.
    withContext(Dispatchers.IO) {
        verifiedPhone = phone.orEmpty()
        updateVerificationState()
        repository.setPhoneVerified(phone.orEmpty())
    }
}
