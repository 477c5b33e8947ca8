/*
 * Loads schedule info on the IO dispatcher; apply then runs onScheduleChanged with its three
 * components back on the caller's dispatcher.
 */
package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetOrderingTimeCoroutine(shared: SharedRefs) {

    private val viewModel = shared

    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.paymentRepository.getScheduleInfo()
        }.apply {
            viewModel.onScheduleChanged(first, second, third)
        }
    }

}
