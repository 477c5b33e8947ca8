/*
 * Redeems a reward code, posting loading, then success with the code or an error message.
 */
package app.home

import app.event.Event
import app.network.response.ApiResponse
import app.network.response.Resource2

suspend fun ArticlesViewModel.getReward(code:String) {
    // An empty code returns before any status is posted.
    if (code.isNullOrEmpty()) {
        return
    }
    // Each state is wrapped in a new Event.
    _rewardStatus.value = Event(Resource2.loading(null))
    val response = repository.getReward(code)
    if (response is ApiResponse.Success) {
        _rewardStatus.value = Event(Resource2.success(code))
    } else {
        // Any response other than ApiResponse.Success is reported with its errorMessage.
        _rewardStatus.value = Event(Resource2.errorMessage(response.errorMessage))
    }
}
