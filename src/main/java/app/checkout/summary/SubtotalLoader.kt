/*
 * Reads the subtotal from the calculator on the IO dispatcher and posts it to taxMutable, so
 * observers of that field receive the subtotal amount.
 */
package app.checkout.summary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubtotalLoader(private val viewModel: SummaryViewModel) {


    suspend operator fun invoke() {
        viewModel.taxMutable.postValue(
            withContext(Dispatchers.IO) {
                SubtotalValue(viewModel).invoke()
            }
        )
    }

    class SubtotalValue(private val viewModel: SummaryViewModel) {

        suspend operator fun invoke(): Long {
            return viewModel.calculator.getSubtotal()
        }
    }
}
