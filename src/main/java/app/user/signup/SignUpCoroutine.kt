/*
 * Runs the full sign-up: it validates and publishes the form state, stops on invalid data, and
 * otherwise sends the request on the IO dispatcher and maps the response into mutableUser. On
 * success the user is published, stored in authManager when not null, and a verification code
 * request is started for the phone. Failures fall back to the generic sign-up failure text when no
 * message or resource id is present.
 */
package app.user.signup

import app.format.DateHelper
import app.network.response.ApiResponse
import app.network.response.Resource2
import androidx.lifecycle.viewModelScope
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignUpCoroutine(
    private val viewModel: SignUpViewModel,
    private val name: String,
    private val email: String,
    private val password: String,
    private val phone: String,
    private val verificationCode: String,
    private val country: String,
    private val referralCode: String
) {
    suspend operator fun invoke() {
        // 1. Validate Data
        val state = viewModel.validateInput(name, email, password, phone, verificationCode, country, referralCode)
        viewModel.mutableState.value = state
        // Returning here leaves mutableUser untouched, so it keeps whatever value it had before.
        if (!state.isDataValid) return

        viewModel.mutableUser.value = Resource2.loading(null)

        // 2. Call Backend
        val result = withContext(Dispatchers.IO) {
            SignUpRequestCoroutine(viewModel, name, email, password, phone, verificationCode, country, referralCode).invoke()
        }

        when (result) {
            is ApiResponse.Success -> {
                val user = result.data
                // The success value is published first, even when the returned user is null; the
                // session is saved only for a non-null user.
                viewModel.mutableUser.value = Resource2.success(user)
                
                // Save session
                if (user != null) {
                    viewModel.authManager.setUser(user)
                }

                // Trigger Verification Code
                viewModel.viewModelScope.launch {
                    RequestCodeCoroutine2(
                        viewModel,
                        phone
                    ).invoke()
                }
            }
            is ApiResponse.Error -> {
                val msg = result.error
                viewModel.mutableUser.value = Resource2.errorMessage(msg ?: viewModel.context.getString(R.string.signup_failed))
            }
            is ApiResponse.ErrorId -> {
                val msgId = result.errorId
                viewModel.mutableUser.value = Resource2.errorMessage(if (msgId != null) viewModel.context.getString(msgId) else viewModel.context.getString(R.string.signup_failed))
            }
        }
    }

    /**
     * Wraps the repository call, converting the verification code with DateHelper.toIsoDate and
     * passing the other fields in the order received.
     */
    class SignUpRequestCoroutine(
        private val viewModel: SignUpViewModel,
        private val name: String,
        private val email: String,
        private val password: String,
        private val phone: String,
        private val verificationCode: String,
        private val country: String,
        private val referralCode: String
    ) {
        suspend operator fun invoke(): ApiResponse<out User?> {
            return viewModel.repository.signUp(
                name,
                email,
                password,
                phone,
                DateHelper.toIsoDate(verificationCode),
                country,
                referralCode
            )
        }
    }
}
