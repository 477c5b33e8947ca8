/*
 * Marks a phone number as verified. On the IO dispatcher it stores the number on the view model,
 * runs checkPhone and asks the repository to record it as verified.
 */
package app.user.profile

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetVerifiedPhoneCoroutine2(private val viewModel: EditProfileViewModel, private val phone: String?) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            SetVerifiedPhoneInnerCoroutine(viewModel, phone).run()
        }
    }

    private class SetVerifiedPhoneInnerCoroutine(private val viewModel: EditProfileViewModel, private val phone: String?) {
        suspend fun run() {
            val application = viewModel.getApplication<Application>()
            // A null phone is stored as an empty string, so the non-null assertion on currentPhone
            // below cannot fail.
            viewModel.currentPhone = if (phone != null) phone else ""
            // Gets the raw argument, so checkPhone may receive null even though currentPhone holds
            // an empty string.
            viewModel.checkPhone(phone)
            viewModel.repository.setPhoneVerified(viewModel.currentPhone!!)
        }
    }
}
