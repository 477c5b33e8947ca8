/*
 * Reads the session's delivery fee on the IO dispatcher, then assigns it to subtotalMutable on the
 * caller's dispatcher.
 */
package app.checkout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeliveryFeeLoader(private val viewModel: AmountsViewModel) {

    suspend fun load() {
        val fee = withContext(Dispatchers.IO) {
            viewModel.checkoutSession.getDeliveryFee()
        }
        viewModel.subtotalMutable.value = fee
    }
}
