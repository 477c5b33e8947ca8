/*
 * Decides which item list to emit for a search query, based on a status resource and the view
 * model's current live items. A null or empty query emits success with a null list and true.
 * Otherwise a loading state is emitted, followed by a fresh fetch.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import app.network.response.Resource2
import com.braronia.app.core.models.Item
import kotlin.coroutines.Continuation

internal class StoreItemsLoader(
    private val scope: LiveDataScope<Resource2<Pair<List<Item>?, Boolean>>?>,
    private val query: String?,
    private val status: Resource2<Boolean?>?,
    private val storeViewModel: StoreViewModel,
    completion: Continuation<Any?>?
) {
    @Throws(Exception::class)
    suspend operator fun invoke() {

        if (query != null && query.isNotEmpty()) {
            // When the status is 3, nothing is fetched: the cached live items are emitted again
            // only if their status is 1, and otherwise loading is emitted.
            if (status?.status == 3) {
                if (storeViewModel.liveItems.value?.status == 1) {
                    scope.emit(storeViewModel.liveItems.value)

                } else {
                    scope.emit(Resource2.loading<Pair<List<Item>?, Boolean>>(null))
                }
            } else {
                scope.emit(Resource2.loading<Pair<List<Item>?, Boolean>>(null))
                scope.emit(storeViewModel.repository.fetchItems(query))

            }
        } else {
            scope.emit(Resource2.success<Pair<List<Item>?, Boolean>>(Pair(null, true)))
        }
    }

}
