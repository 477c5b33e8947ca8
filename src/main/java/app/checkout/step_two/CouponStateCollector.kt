/*
 * Turns a flag-and-response pair into one LiveData emission: null when the flag is false,
 * otherwise the points-to-earn triple; the response half is never read.
 */
package app.checkout.step_two

import androidx.lifecycle.LiveDataScope
import app.network.response.ApiResponse

suspend fun collectCouponState(
    couponState: Pair<Boolean, ApiResponse<Pair<String, String>>>,
    viewModel: LastStepViewModel,
    collector: LiveDataScope<Any?>,
) {
    val (enabled, _) = couponState
    if (!enabled) {
        collector.emit(null)
    } else {
        collector.emit(viewModel.getPtsToEarnResult())
    }
}
