package app.login

import app.repository.DeleteUserSettingsCoroutine
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoginViewModel.deleteUserContinuation(user: User) {
    // The reload runs only after this IO deletion finishes, so it sees the removal.
    withContext(Dispatchers.IO, DeleteUserSettingsCoroutine(repository, user))
    loadDefaultUser()
}
