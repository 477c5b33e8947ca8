/*
 * Runs the edit-profile load on the IO dispatcher, so normalizing the phone, the phone check and
 * posting the user all happen off the caller's thread.
 */
package app.user.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

    internal suspend fun init(
        application: Application,
        user: User?,
        viewModel: EditProfileViewModel,
        userLiveData: MutableLiveData<User?>
    ) {

        withContext(Dispatchers.IO) {

            editProfileLoadCoroutine(application, user, viewModel, userLiveData)
        }
    }
