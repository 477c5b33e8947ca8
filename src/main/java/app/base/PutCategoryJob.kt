/*
 * Hands the constructor-supplied Category to SharedViewModel by posting it, wrapped in an Event,
 * to selectedCategory.
 */
package app.base

import app.event.Event
import com.braronia.app.core.models.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PutCategoryJob(
    private val viewModel: SharedViewModel,
    private val category: Category
) {

    suspend fun run() {

        // run returns only after this IO block completes.
        withContext(Dispatchers.IO) {
            viewModel.selectedCategory.postValue(Event(category))
        }
    }
}
