package app.checkout.info

import com.braronia.app.core.models.User

/** Coroutine body from ProfileViewModel.updateUser(User), returning the update result */
internal suspend fun ProfileViewModel.updateUserCoroutine(user: User) =
    repository.updateUser(user)
