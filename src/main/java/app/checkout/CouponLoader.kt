package app.checkout

import kotlinx.coroutines.Dispatchers

class CouponLoader(private val viewModel: AmountsViewModel) {

    suspend fun load() {
        val couponValue = CoroutineLauncher.runOn(Dispatchers.IO) {
            // Suspends until the IO fetch returns; the value is assigned only afterwards.
            viewModel.checkoutSession.getCouponValue()
        }
        viewModel.pointsValueMutable.value = couponValue
    }
}
