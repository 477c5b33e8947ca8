/*
 * Fetches the available order types on the IO dispatcher, logs their count and the selected name,
 * then passes the possibly null list to onOrderTypesChanged.
 */
package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class GetOrderTypesCoroutine(shared: SharedRefs) {

    private val viewModel = shared

    suspend fun invoke() {
        val orderTypes = withContext(Dispatchers.IO) {
            viewModel.paymentRepository.getAvailableOrderTypes()
        }
        // The ?. operators make the log print null instead of throwing when no list comes back.
        Logger.log("orderTypes size ${orderTypes?.size}")

        Logger.log("selected orderType  ${orderTypes?.find { it.selected }?.name}")

        withContext(Dispatchers.IO) {
            viewModel.onOrderTypesChanged(orderTypes)
        }
    }

}
