/*
 * Validates a deletion password and reason, posts a loading state, calls the repository, and
 * publishes success or error as one-shot events. On success it also marks the stored active user
 * as having requested deletion.
 */
package app.user.delete

import app.event.Event
import app.format.StringUtils
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeleteRequestViewModel.sendRequestCoroutine(password: String?) {
    // Passwords of five characters or fewer are rejected, so six characters is the shortest
    // accepted length. The reason is only checked after the password passes.
    if (!StringUtils.hasValue(password) || (password?.length ?: 0) <= 5) {
        mutableResult.postValue(Event(Resource2.errorMessage(context.getString(R.string.error_empty_password))))
        return
    }
    val reason = currentInput
    if (reason.isNullOrEmpty()) {
        mutableResult.postValue(Event(Resource2.errorMessage(context.getString(R.string.error_delete_reason_empty))))
        return
    }
    mutableResult.postValue(Event(Resource2.loading(null)))
    when (val response = repository.requestDeletion(password!!, currentInput!!)) {
        is ApiResponse.Success -> {
            mutableResult.postValue(Event(Resource2.success(response.data ?: "")))
            withContext(Dispatchers.IO) {
                // With no active user the block returns null and nothing is written.
                val user = repository.getActiveUser() ?: return@withContext null
                user.requestDeletion = true
                repository.insertUser(user)
            }
        }
        is ApiResponse.Error -> mutableResult.postValue(Event(Resource2.errorMessage(response.error)))
        else -> mutableResult.postValue(Event(Resource2.errorMessage(null)))
    }
}
