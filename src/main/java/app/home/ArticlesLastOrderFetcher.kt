/*
 * Emits the last-order state into a LiveData scope. It emits success with null when no user is
 * set; otherwise it emits loading, then the repository result.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.app.core.models.User
import logging.Logger
import unnamed.LogFormatter

class ArticlesLastOrderFetcher(
    private val user: User?,
    private val viewModel: ArticlesViewModel,
) {
    suspend operator fun invoke(scope: LiveDataScope<Resource2<*>>) {
        Logger.debug(LogFormatter.format("Refresh lastOrder ", user?.displayName()))
        if (user == null) {
            scope.emit(Resource2.success(null))
            return
        }
        scope.emit(Resource2.loading(null))
        val response = viewModel.repository.getLastOrder()
        // A non-Success response and a Success carrying null data both become an error built from
        // the response's errorMessage.
        val data = (response as? ApiResponse.Success)?.data
        val result = if (data != null) {
            Resource2.success(data)
        } else {
            Resource2.errorMessage(response.errorMessage)
        }
        scope.emit(result)
    }
}
