/*
 * Runs on the IO dispatcher and posts the opening status's storeTime, or null when the opening
 * status is null.
 */
package app.checkout.orderingtime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Yields today's store hours. */
class TodayHoursLoader(private val viewModel: OrderingTimeViewModel) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            viewModel.mutableTodayHours.postValue(viewModel.checkoutManager.settings.openingStatus?.storeTime)
        }
    }
}
