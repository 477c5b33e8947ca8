/*
 * Stores the phone on IO first, so the verification check that follows sees the new value.
 */
package app.user.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProfileViewModel.setPhoneCoroutine(phone: String?) {
    withContext(Dispatchers.IO) { setPhoneValueCoroutine(phone) }
    checkPhoneVerification();
}
