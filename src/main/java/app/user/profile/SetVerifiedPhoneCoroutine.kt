/*
 * On the IO dispatcher, stores the entered phone as current, rechecks verification and marks it
 * verified in the repository; null becomes "".
 */
package app.user.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ProfileViewModel.setVerifiedPhone() {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            currentPhone = enteredPhone ?: ""
            checkPhoneVerification()
            userRepository.setPhoneVerified(enteredPhone ?: "")
        }
    }
}
