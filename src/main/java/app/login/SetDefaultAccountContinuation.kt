/*
 * Marks the user as default in the repository, then reloads the default user.
 */
package app.login

import com.braronia.app.core.models.User

internal suspend fun LoginViewModel.setDefaultAccountContinuation(user: User) {
        repository.setDefaultUser(user)
        loadDefaultUser()
    }
