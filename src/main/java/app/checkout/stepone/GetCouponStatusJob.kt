/*
 * Checks on the IO dispatcher whether the coupon can be used, posts that flag to couponLiveData,
 * and clears the stored coupon when it cannot.
 */
package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetCouponStatusJob(private val viewModel: StepOneViewModel) {
    suspend fun run() = withContext(Dispatchers.IO) {
        GetCouponStatusWorker(viewModel).run()
    }

    private class GetCouponStatusWorker(private val viewModel: StepOneViewModel) {
        fun run() {
            val couponStatus = viewModel.paymentRepository.canUseCoupon()
            // Posted rather than set because this runs off the main thread.
            viewModel.couponLiveData.postValue(couponStatus)
            if (couponStatus.not()) viewModel.paymentRepository.setCoupon(null)
        }
    }
}
