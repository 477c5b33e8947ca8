/*
 * Reads the session's tax amount on the IO dispatcher, then assigns it to tipMutable on the
 * caller's dispatcher.
 */
package app.checkout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaxLoader(private val viewModel: AmountsViewModel) {

    suspend fun load() {
        val tax = withContext(Dispatchers.IO) {
            viewModel.checkoutSession.getTaxAmount()
        }
        viewModel.tipMutable.value = tax
    }
}
