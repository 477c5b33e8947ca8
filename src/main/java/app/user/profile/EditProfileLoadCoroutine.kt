/*
 * Prepares a loaded user for editing: it normalizes the phone, records it as current only when
 * verified, checks it, then publishes the user.
 */
package app.user.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.braronia.app.core.models.User

internal suspend fun editProfileLoadCoroutine(
    application: Application,
    user: User?,
    viewModel: EditProfileViewModel,
    userLiveData: MutableLiveData<User?>
) {
    val phone: String

    phone = user?.phone ?: ""
    if (user?.phoneVerified == true) {
        viewModel.currentPhone = phone
    }
    // A null or missing phone is written back to the user as an empty string.
    user?.phone = phone
    viewModel.checkPhone(phone)
    userLiveData.postValue(user)
}
