/*
 * Deletes the user through the repository, then reloads the default user.
 */
package app.login

import com.braronia.app.core.models.User

internal suspend fun LoginViewModel.deleteUserContinuation(user: User) {
    repository.delete(user)
    loadDefaultUser()
}
