/*
 * Fetches the delivery fee from the calculator on the IO dispatcher and posts that amount to
 * subtotalMutable, so observers of that field receive the fee.
 */
package app.checkout.summary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeliveryFeeLoader(private val viewModel: SummaryViewModel) {

    suspend operator fun invoke() {
        viewModel.subtotalMutable.postValue(
            withContext(Dispatchers.IO) {
                DeliveryFeeValue(viewModel).invoke()
            }
        )
    }

    class DeliveryFeeValue(private val viewModel: SummaryViewModel) {

        suspend operator fun invoke(): Long {
            return viewModel.calculator.getDeliveryFee()
        }
    }
}
