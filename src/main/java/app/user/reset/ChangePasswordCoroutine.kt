/*
 * Resets the password with the email and code held by a VerifyOtpViewModel, then signs in with the
 * new password, posting each stage to the view model's mutableResult. The reset and login calls
 * run on Dispatchers.IO one after the other, and login is only tried after a successful reset.
 */
package app.user.reset

import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.format.StringUtils

suspend fun changePassword(viewModel: VerifyOtpViewModel, newPassword: String, confirmPassword: String) {

    val email = viewModel.email
    val otp = viewModel.code
    val repository = viewModel.repository

    // Loading is posted on the caller's context before the IO switch, so observers see progress
    // during the request.
    viewModel.mutableResult.value = Event(Resource2.loading(null))

    val result = withContext(Dispatchers.IO) {

        repository.resetPassword(email, otp, newPassword, confirmPassword)
    }

    if (result is ApiResponse.Success) {

        // Once the password has been changed, sign in with the new one
        val resp = withContext(Dispatchers.IO) {

            repository.login(email, newPassword)
        }

        if (resp is ApiResponse.Success) {

            viewModel.mutableResult.value = Event(Resource2.success(resp.data as User))

            return
        }

        // The reset worked but login did not, so success is still reported, carrying null in place
        // of a User.
        viewModel.mutableResult.value = Event(Resource2.success(null))
    } else if (result is ApiResponse.Error) {
        // A null server message falls back to the generic change-password text.
        val error = result.error ?: viewModel.context.getString(R.string.error_change_password)

        viewModel.mutableResult.value = Event(Resource2.errorMessage(error))
    } else if (result is ApiResponse.ErrorId) {

        val errorId = result.errorId

        // errorId is used as a string resource id, with the generic text when hasValue rejects it.
        var error = if (StringUtils.hasValue(errorId)) viewModel.context.getString(
            errorId!!
        ) else viewModel.context.getString(R.string.error_change_password)

        viewModel.mutableResult.value = Event(Resource2.errorMessage(error))
    }
}
