/*
 * Reads the session's coupon discount on the IO dispatcher and assigns it to pointsValueMutable
 * once back on the caller's dispatcher.
 */
package app.checkout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CouponLoader(private val viewModel: AmountsViewModel) {

    suspend fun load() {
        val couponValue = withContext(Dispatchers.IO) {
            viewModel.checkoutSession.getCouponDiscount()
        }
        viewModel.pointsValueMutable.value = couponValue
    }
}
