package app.checkout.orderingtime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Yields the delivery or pickup slot map, picked by [OrderingTimeViewModel.repository]'s order type.
 */
class ScheduleTimesLoader(private val viewModel: OrderingTimeViewModel) {
    /**
     * A null opening status yields null for either order type; delivery never falls back to pickup
     * times.
     */
    suspend fun load() {
        withContext(Dispatchers.IO) {
            viewModel.schedule.postValue(
                if (viewModel.checkoutManager.isDelivery()) viewModel.checkoutManager.settings.openingStatus?.deliveryTime
                else viewModel.checkoutManager.settings.openingStatus?.pickupTime
            )
        }
    }
}
