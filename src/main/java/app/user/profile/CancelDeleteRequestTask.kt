/*
 * Cancels a pending account deletion request and reports loading, then success or an error
 * message, on the view model's deleteRequestState. On success it also clears the deletion flag on
 * the currently observed user and stores that user again.
 */
package app.user.profile

import app.network.response.ApiResponse
import app.network.response.Resource2
import app.event.Event

class CancelDeleteRequestTask(
    private val viewModel: ProfileViewModel
) {
    suspend fun run() {
        viewModel.deleteRequestState.postValue(Event(Resource2.loading(null)))
        when(val res = viewModel.userRepository.cancelDeleteRequest()) {
            is ApiResponse.Success -> {
                viewModel.deleteRequestState.postValue(Event(Resource2.success(res.data)))
                // With no user loaded, success is still posted but no stored record is updated.
                val user = viewModel.userLiveData.value ?: return
                user.setRequestDeletion(false)
                viewModel.userRepository.insertUser(user)
            }
            is ApiResponse.Error -> {
                viewModel.deleteRequestState.postValue(Event(Resource2.errorMessage(res.error)))
            }
            else -> {
                // Any other response kind is posted as an error with no message.
                viewModel.deleteRequestState.postValue(Event(Resource2.errorMessage(null)))
            }
        }
    }
}
