/*
 * Computes the service fee through the calculator on the IO dispatcher and posts the result, which
 * may be null, to cartItemsMutable.
 */
package app.checkout.summary

import app.model.ServiceFee
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceFeeLoader(private val viewModel: SummaryViewModel) {
    suspend operator fun invoke() {
        viewModel.cartItemsMutable.postValue(
            withContext(Dispatchers.IO) {
                ServiceFeeValue(viewModel).invoke()
            }
        )
    }

    class ServiceFeeValue(private val viewModel: SummaryViewModel) {

        /**
         * A null from calculateServiceFee is returned unchanged and posted as is.
         */
        suspend operator fun invoke(): ServiceFee? {
            return viewModel.calculator.calculateServiceFee()
        }
    }
}
