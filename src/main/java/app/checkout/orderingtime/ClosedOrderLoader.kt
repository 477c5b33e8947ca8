/*
 * Posts, from the IO dispatcher, whether orders may be scheduled while the store is closed.
 */
package app.checkout.orderingtime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClosedOrderLoader(private val viewModel: OrderingTimeViewModel) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            // A null opening status or flag posts false.
            viewModel.scheduleAvailable.postValue(
                viewModel.checkoutManager.settings.openingStatus?.acceptOrdersWhenClosed ?: false
            )
        }
    }
}
