/*
 * Returns the repository's login ApiResponse for the given email and password.
 */
package app.login

import app.network.response.ApiResponse
import com.braronia.app.core.models.User

internal suspend fun LoginViewModel.loginRequestContinuation(email: String, password: String): ApiResponse<User> {
        return repository.login(email, password)
    }
