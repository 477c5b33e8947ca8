/*
 * Checks on the IO dispatcher whether ordering is open and posts that flag.
 */
package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StepOneViewModel.canScheduleTime() {
    withContext(Dispatchers.IO) {
        isLoadingMutable.postValue(paymentRepository.isOrderingOpen())
    }

}
