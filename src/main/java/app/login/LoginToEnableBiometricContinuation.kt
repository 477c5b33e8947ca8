/*
 * Re-authenticates the active user with a typed password and, on success, enables biometric login,
 * reporting progress through defaultUser. Validation updates formState first. Then the active
 * user's email is looked up, the login request runs on the IO dispatcher, and enableBiometric is
 * called with the returned user. After validation, each failure branch sets defaultUser to an
 * error Resource2 and stops.
 */
package app.login

import app.map.FormState
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoginViewModel.loginToEnableBiometricContinuation(password: String) {
        // True only for six or more characters, so "abc12" (5 characters) is false.
        val isInputValid = password.isNotEmpty() && password.length > 5

        if (password.isEmpty()) {
            formState.postValue(FormState(null, null, null, null, null, R.string.error_empty_password, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, isInputValid, 0))
            return
        } else {
            formState.value = FormState(null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, isInputValid, 0)
        }

        defaultUser.value = Resource2.loading(null)

        val user = repository.getActiveUser()
        val email = user?.email

        if (email.isNullOrEmpty()) {
            defaultUser.value = Resource2.error(context.getString(R.string.unknown_error))
            return
        }

        // Only the network call runs on the IO dispatcher, and its result is handled back on the
        // caller's context.
        val result = withContext(Dispatchers.IO) { loginRequestContinuation(email, password) }

        if (result is ApiResponse.Success) {
            val loggedUser = result.data

            if (loggedUser != null) {

                val res = enableBiometric(loggedUser, password)

                if (res is ApiResponse.Success) {
                    defaultUser.value = Resource2.success(loggedUser)
                } else {
                    defaultUser.value = Resource2.error(context.getString(R.string.unknown_error))
                }

            } else {
                defaultUser.value = Resource2.error(context.getString(R.string.login_failed))
            }

        } else {
            // Non-Error failures fall back to the generic unknown-error string.
            val message = if (result is ApiResponse.Error) result.error else context.getString(R.string.unknown_error)
            defaultUser.value = Resource2.error(message)
        }
    }
