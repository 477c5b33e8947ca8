/*
 * Reads the coupon discount from the calculator on the IO dispatcher and posts the returned amount
 * to discountMutable.
 */
package app.checkout.summary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CouponLoader(private val viewModel: SummaryViewModel) {

    suspend operator fun invoke() {
        // withContext suspends until the discount has been computed, so the post only happens once
        // the value exists.
        viewModel.discountMutable.postValue(
            withContext(Dispatchers.IO) {
                CouponValue(viewModel).invoke()
            }
        )
    }

    class CouponValue(private val viewModel: SummaryViewModel) {

        suspend operator fun invoke(): Long {
            return viewModel.calculator.getCouponDiscount()
        }
    }
}
