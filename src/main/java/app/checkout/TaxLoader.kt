package app.checkout

import kotlinx.coroutines.Dispatchers

class TaxLoader(private val viewModel: AmountsViewModel) {

    suspend fun load() {
        val tax = CoroutineLauncher.runOn(Dispatchers.IO) {
            // Tax is read on Dispatchers.IO; storing waits for the result.
            viewModel.checkoutSession.getTax()
        }
        viewModel.tipMutable.value = tax
    }
}
