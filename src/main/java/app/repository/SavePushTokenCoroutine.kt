package app.repository

// Yields null when there is no active user to attach the token to
internal suspend fun savePushTokenCoroutine(repository: UserRepository, token: String): Unit? {
    val uuid = repository.activeUserUuid() ?: return null
    // The token is stored only against the active user's uuid.
    val user = repository.userDao.getUserByUuid(uuid) ?: return null
    user.fcmToken = token
    repository.userDao.updateUser(user)
    return Unit
}
