package app.login

import app.repository.SetDefaultUserCoroutine
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoginViewModel.setDefaultAccountContinuation(user: User) {
        withContext(Dispatchers.IO, SetDefaultUserCoroutine(repository, user))
        // The reload runs only after the IO update finishes, so the new default shows.
        loadDefaultUser()
    }
