/*
 * Clears the view model's stored coupon by passing null to the payment repository, with the call
 * run on the IO dispatcher.
 */
package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClearCouponJob(private val viewModel: StepOneViewModel) {
    suspend fun run() = withContext(Dispatchers.IO) {
        ClearCouponWorker(viewModel).run()
    }

    private class ClearCouponWorker(private val viewModel: StepOneViewModel) {
        fun run() {
            viewModel.paymentRepository.setCoupon(null)
        }
    }
}
