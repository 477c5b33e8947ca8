/*
 * Reports the given category to the view model's track manager as a browse event each time this is
 * invoked.
 */
package app.home

import com.braronia.app.core.models.Category
import kotlin.coroutines.Continuation

internal class CategorySelection(
    private val viewModel: CategorySearchViewModel,
    private val category: Category,
    completion: Continuation<Any?>?
) {
    suspend operator fun invoke() {

        viewModel.trackManager.browseCategory(category)
    }

}
