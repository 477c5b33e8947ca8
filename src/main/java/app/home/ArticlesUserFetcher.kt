/*
 * Emits the user's rewards into a LiveData scope: an empty success list when no user is set,
 * otherwise loading followed by the repository result.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.app.core.models.User

class ArticlesUserFetcher(
    private val user: User?,
    private val viewModel: ArticlesViewModel,
) {
    suspend operator fun invoke(scope: LiveDataScope<Resource2<*>>) {
        if (user == null) {
            scope.emit(Resource2.success(arrayListOf<Any>()))
            return
        }
        scope.emit(Resource2.loading(null))
        val response = viewModel.repository.getRewards()
        // Unlike the last-order fetcher, a Success with null data passes through as success
        // instead of becoming an error.
        val result = if (response is ApiResponse.Success) {
            Resource2.success(response.data)
        } else {
            Resource2.errorMessage(response.errorMessage)
        }
        scope.emit(result)
    }
}
