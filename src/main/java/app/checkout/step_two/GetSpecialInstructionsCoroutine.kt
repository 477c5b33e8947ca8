/*
 * Loads saved or default special instructions on the IO dispatcher and posts them to couponInfo.
 */
package app.checkout.step_two

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getSpecialInstructionsCoroutine(viewModel: LastStepViewModel) {
    withContext(Dispatchers.IO) {
        viewModel.couponInfo.postValue(viewModel.preferences.getSpecialInstructionsOrDefault())
    }
}
