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
            viewModel.timesByDay.i(
                if (viewModel.repository.isDelivery) viewModel.repository.settings.openingStatus?.deliveryTime
                else viewModel.repository.settings.openingStatus?.pickupTime
            )
        }
    }
}
