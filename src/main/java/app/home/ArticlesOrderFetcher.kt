/*
 * Emits the user's discounted items into a LiveData scope, or an empty success list when no user
 * is set.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import app.network.response.Resource2
import com.braronia.app.core.models.User

class ArticlesOrderFetcher(
    private val user: User?,
    private val viewModel: ArticlesViewModel,
) {
    suspend operator fun invoke(scope: LiveDataScope<Resource2<*>>) {
        if (user == null) {
            scope.emit(Resource2.success(arrayListOf<Any>()))
            return
        }
        scope.emit(Resource2.loading(null))
        val list = viewModel.repository.getDiscountedItems()
        // Whatever getDiscountedItems returns is wrapped as success, because this method has no
        // error branch.
        scope.emit(Resource2.success(list))
    }
}
