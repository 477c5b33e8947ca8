package app.checkout.ui

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.model.Coupon
import app.network.response.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * An overriding [coupon] is handled in a new coroutine of the view model's scope;
 * any other coupon posts a loading state and is checked by the repository on the IO dispatcher.
 */
suspend fun CouponViewModel.handleCouponSuspend(coupon: Coupon) {
    if (coupon.enabledOverride) {
        // Launched rather than awaited, so this returns before the coupon is cleared and reset.
        viewModelScope.launch {
            removeCoupon()
            resetCoupon()
            setResultSuccess(null)
        }
    } else {
        // Loading is posted before the IO check starts, and handleResponse then runs back on the
        // caller's context.
        _couponResult.value = Event(Resource2.loading(null))
        val result = withContext(Dispatchers.IO) {
            checkoutRepository.checkCoupon(coupon.code)
        }
        handleResponse(result)
    }
}
