/*
 * Posts an Event from the IO dispatcher that is true only when storeOpen is true and the opening
 * status equals "open".
 */
package app.checkout.orderingtime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.event.Event

/** Emits whether the store is currently open. */
class StoreOpenChecker(private val viewModel: OrderingTimeViewModel) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            viewModel.availabilityEvent.postValue(
                Event(
                    viewModel.checkoutManager.settings.storeOpen == true &&
                            viewModel.checkoutManager.settings.openingStatus?.status == "open"
                )
            )
        }
    }
}
