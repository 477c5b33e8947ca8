/*
 * Calls executeDefault, saves the user session with the FCM token, then stores the user's
 * authenticated state.
 */
package app.repository

import com.braronia.app.core.models.ApiUser

internal suspend fun insertAfterLoginCoroutine(repository: UserRepository, user: ApiUser, fcmToken: String) {
    repository.executeDefault()
    repository.saveUserSession(user, fcmToken)
    repository.userDao.updateAuthState(user.uuid, fcmToken, true)
}
