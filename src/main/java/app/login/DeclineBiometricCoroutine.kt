package app.login

import app.repository.UserCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeclineBiometricCoroutine(private val viewModel: LoginViewModel, private val uuid: String) {
    suspend operator fun invoke() {
        val user = withContext(Dispatchers.IO) {
            UserCoroutine(viewModel.repository, uuid).invoke()
        }
        // An unknown uuid changes nothing; otherwise the flag is cleared and the record saved
        // again.
        user?.let {
            it.useBiometric = false
            viewModel.repository.insertUser(it)
        }
    }
}
