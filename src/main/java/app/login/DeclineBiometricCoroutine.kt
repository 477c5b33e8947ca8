/*
 * Loads the user by uuid, turns biometric login off and saves the user back; an unknown uuid
 * changes nothing.
 */
package app.login


class DeclineBiometricCoroutine(private val viewModel: LoginViewModel, private val uuid: String) {
    suspend operator fun invoke() {
        val user = viewModel.repository.getUser(uuid)
        user?.let {
            it.useBiometric = false
            viewModel.repository.insertUser(it)
        }
    }
}
