package app.checkout.stepone

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private suspend fun StepOneViewModel.checkOtherOptions() {
    loadAddressState()
    // The launched jobs run alongside the other calls; this function does not wait for them.
    viewModelScope.launch { getSpecialInstructionsCoroutine(this@checkOtherOptions) }
    viewModelScope.launch { getCouponStatusJob(this@checkOtherOptions) }
    refreshOrderState()
    viewModelScope.launch { saveItemsCoroutine(this@checkOtherOptions) }
}
