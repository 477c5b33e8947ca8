package app.user.reset

import com.braronia.elpaisa.R
import app.event.Event
import app.map.FormState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.response.ApiResponse
import network.Resource

suspend fun reset(viewModel: ResetViewModel, username: String) {

    // The form state is replaced before the request, with isRePasswordValid set to true.
    viewModel.mutableStatus.value = FormState(
        isRePasswordValid = true
    )

    viewModel.mutableResult.value = Event(Resource.loading())

    val result = withContext(Dispatchers.IO) {

        viewModel.repository.requestReset(username)
    }

    if (result is ApiResponse.Success) {

        // Pairing the username with the response tells the observer which account the reset was
        // requested for.
        viewModel.mutableResult.value = Event(
            resource = Resource.success(Pair(username, result.data)),
        )
    } else {
        val error = if (result is ApiResponse.Error) {
            result.error
        } else {
            viewModel.application.getString(R.string.reset_fail)
        }

        viewModel.mutableResult.value = Event(Resource.errorMessage(error))
    }
}
