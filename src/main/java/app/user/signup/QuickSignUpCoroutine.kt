/*
 * Runs a quick sign-up: it validates the form fields, publishes the resulting state, and stops if
 * the data is invalid. Otherwise it marks the user resource as loading, sends the request through
 * the nested request class on the IO dispatcher, and maps the response into mutableUser. An error
 * message containing "exist" is treated as an account that is already registered, so a login by
 * phone and country is tried instead. Both success paths pass the user to authManager.validateUser
 * before publishing it.
 */
package app.user.signup

import app.format.DateHelper
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuickSignUpCoroutine(
    private val viewModel: SignUpViewModel,
    private val name: String,
    private val email: String,
    private val phone: String,
    private val password: String,
    private val verificationCode: String,
    private val country: String,
    private val referralCode: String
) {
    suspend operator fun invoke() {
        // 1. Validate Data
        val state = viewModel.validateInput(name, email, phone, password, verificationCode, country, referralCode)
        // The state is published before the validity check, so the screen can show field errors
        // even when nothing is sent.
        viewModel.mutableState.value = state
        if (!state.isDataValid) {
            return
        }

        viewModel.mutableUser.value = Resource2.loading(null)

        // 2. Attempt SignUp
        val result = withContext(Dispatchers.IO) {
            QuickSignUpRequestCoroutine(
                viewModel,
                name, email, phone, password, verificationCode, country, referralCode
            ).invoke()
        }

        when (result) {
            is ApiResponse.Success -> {
                val userData = result.data
                viewModel.authManager.validateUser(userData)
                viewModel.mutableUser.value = Resource2.success(userData)
            }
            is ApiResponse.Error -> {
                // A null message skips the login fallback; a message like "Phone already exists"
                // matches "exist" case-insensitively and triggers it.
                val msg = result.error
                
                // 3. Duplicate user: log in instead
                if (msg != null && msg.contains("exist", ignoreCase = true)) {
                    // User exists, try to login
                    val loginResult = viewModel.repository.login(phone, country)
                    // Only a successful login replaces the failure; any other login result shows
                    // the original sign-up message, not the login error.
                    if (loginResult is ApiResponse.Success<User>) {
                        val loggedInUser = loginResult.data
                        viewModel.authManager.validateUser(loggedInUser)
                        viewModel.mutableUser.value = Resource2.success(loggedInUser)
                    } else {
                        // Login also failed
                        viewModel.mutableUser.value = Resource2.errorMessage(msg)
                    }
                } else {
                    // Other errors show the server message, or the generic sign-up failure text
                    // when it is null.
                    viewModel.mutableUser.value = Resource2.errorMessage(msg ?: viewModel.context.getString(R.string.signup_failed))
                }
            }
            is ApiResponse.ErrorId -> {
                val msgId = result.errorId
                viewModel.mutableUser.value = Resource2.errorMessage(viewModel.context.getString(msgId ?: R.string.signup_failed))
            }
        }
    }

    /**
     * Wraps the repository sign-up call; the verification code goes through DateHelper.toIsoDate
     * before it is sent, and the other fields pass through unchanged.
     */
    class QuickSignUpRequestCoroutine(
        private val viewModel: SignUpViewModel,
        private val name: String,
        private val email: String,
        private val phone: String,
        private val password: String,
        private val verificationCode: String,
        private val country: String,
        private val referralCode: String
    ) {
        suspend operator fun invoke(): ApiResponse<User> {
            return viewModel.repository.signUp(
                name,
                email,
                phone,
                password,
                DateHelper.toIsoDate(verificationCode),
                country,
                referralCode
            )
        }
    }
}
