/*
 * For each user the profile view model emits, this records a verified phone as currentPhone,
 * replaces a null phone with an empty string, reruns the phone verification check and then posts
 * the user, all on the IO dispatcher.
 */
package app.user.profile

import android.app.Application
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData

class UserPhoneSyncTask(
    private val application: Application,
    private val user: User?,
    private val viewModel: ProfileViewModel,
    private val userLiveData: MutableLiveData<User?>
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val phoneVal = user?.phone ?: ""
            if (user?.phoneVerified == true) {
                viewModel.currentPhone = user.phone ?: ""
            }
            user?.phone = phoneVal
            viewModel.checkPhoneVerification()
            userLiveData.postValue(user)
        }
    }
}
