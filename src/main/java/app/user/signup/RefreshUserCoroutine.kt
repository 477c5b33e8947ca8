/*
 * Reloads the active user from the repository and passes it to authManager.validateUser.
 */
package app.user.signup

class RefreshUserCoroutine(private val viewModel: SignUpViewModel) {
    suspend operator fun invoke() {
        val user = viewModel.repository.getActiveUser()
        viewModel.authManager.validateUser(user)
    }
}
