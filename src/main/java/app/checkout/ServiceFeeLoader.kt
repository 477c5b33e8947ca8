package app.checkout

import kotlinx.coroutines.Dispatchers

class ServiceFeeLoader(private val viewModel: AmountsViewModel) {

    suspend fun load() {
        val serviceFee = CoroutineLauncher.runOn(Dispatchers.IO) {
            // Runs on Dispatchers.IO; the assignment below happens only once this returns.
            viewModel.checkoutSession.getServiceFee()
        }
        viewModel.cartMutable.value = serviceFee
    }
}
