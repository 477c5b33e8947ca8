/*
 * Fetches the checkout manager's time label on the IO dispatcher and posts it to
 * mutableStoreHours.
 */
package app.checkout.orderingtime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimeLabelLoader(private val viewModel: OrderingTimeViewModel) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            viewModel.mutableStoreHours.postValue(viewModel.checkoutManager.getTimeLabel())
        }
    }
}
