/*
 * Computes the session's service fee on the IO dispatcher, then assigns the result to cartMutable
 * on the caller's dispatcher.
 */
package app.checkout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceFeeLoader(private val viewModel: AmountsViewModel) {

    suspend fun load() {
        val serviceFee = withContext(Dispatchers.IO) {
            viewModel.checkoutSession.calculateServiceFee()
        }
        viewModel.cartMutable.value = serviceFee
    }
}
