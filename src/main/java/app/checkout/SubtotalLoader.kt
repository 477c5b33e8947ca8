/*
 * Reads the session's subtotal on the IO dispatcher, then assigns it to rewardMutable on the
 * caller's dispatcher.
 */
package app.checkout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubtotalLoader(private val viewModel: AmountsViewModel) {

    suspend fun load() {
        val subtotal = withContext(Dispatchers.IO) {
            viewModel.checkoutSession.getSubtotal()
        }
        viewModel.rewardMutable.value = subtotal
    }
}
