package app.checkout

import kotlinx.coroutines.Dispatchers

class DeliveryFeeLoader(private val viewModel: AmountsViewModel) {

    suspend fun load() {
        val fee = CoroutineLauncher.runOn(Dispatchers.IO) {
            // The fee is read on Dispatchers.IO; assignment waits for that result.
            viewModel.checkoutSession.getDeliveryFee()
        }
        viewModel.subtotalMutable.value = fee
    }
}
