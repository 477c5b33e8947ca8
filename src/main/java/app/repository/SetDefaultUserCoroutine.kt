/*
 * Marks the user as default and inserts it, then calls clearActiveDefault with its uuid.
 */
package app.repository

import com.braronia.app.core.models.User

internal suspend fun setDefaultUserCoroutine(repository: UserRepository, user: User) {
    user.defaultUser = true
    repository.insertUser(user)
    repository.userDao.clearActiveDefault(user.uuid)
}
