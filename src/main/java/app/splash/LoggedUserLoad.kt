/*
 * Reads whether guest mode is allowed and who the active user is from the repository on the IO
 * dispatcher. It then posts both to the view model's splashUrlData as one (user, guestModeAllowed)
 * pair.
 */
package app.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoggedUserLoad(
    private val viewModel: SplashViewModel
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            LoggedUserFetch().invoke()
        }
    }


    private inner class LoggedUserFetch {

        suspend operator fun invoke() {
            val isGuestModeAllowed = viewModel.repository.isGuestModeAllowed()
            val data = viewModel.repository.getActiveUser()
            viewModel.splashUrlData.postValue(Pair(data, isGuestModeAllowed))
        }

    }

}
