package app.checkout.info

import com.braronia.app.core.models.User

/** Coroutine body from InfoViewModel.updateUser(User), returning the update result */
internal suspend fun InfoViewModel.updateUserCoroutine(user: User) =
    repository.changeProfile(user)
