/*
 * Sends the entered phone to the repository and requires enteredPhone to be non-null.
 */
package app.user.profile

internal suspend fun ProfileViewModel.sendCodeResultCoroutine() =
    userRepository.sendCode(enteredPhone!!)
