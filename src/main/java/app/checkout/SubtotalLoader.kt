package app.checkout

import kotlinx.coroutines.Dispatchers

class SubtotalLoader(private val viewModel: AmountsViewModel) {

    suspend fun load() {
        val subtotal = CoroutineLauncher.runOn(Dispatchers.IO) {
            // The subtotal fetch runs on Dispatchers.IO before the value is stored.
            viewModel.checkoutSession.getSubtotal()
        }
        viewModel.rewardMutable.value = subtotal
    }
}
