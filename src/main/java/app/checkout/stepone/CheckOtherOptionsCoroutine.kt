/*
 * Runs loadAddress and then refreshPoints in this coroutine, while special instructions, coupon
 * status and cards load in separate launches that are not awaited.
 */
package app.checkout.stepone

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun StepOneViewModel.checkOtherOptions() {
    loadAddress()
    viewModelScope.launch { GetSpecialInstructionsCoroutine(this@checkOtherOptions).invoke() }
    viewModelScope.launch { GetCouponStatusJob(this@checkOtherOptions).run() }
    refreshPoints()
    viewModelScope.launch { GetCardsJob(this@checkOtherOptions).run() }
}
