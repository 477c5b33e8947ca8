/*
 * On the IO dispatcher, sets cash as the payment method when no user is active; otherwise it
 * stores the active user in the payment repository.
 */
package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetPayCashJob(private val viewModel: StepOneViewModel) {

    suspend fun run() = withContext(Dispatchers.IO) {
        SetPayCashWorker(viewModel).run()
    }

    private class SetPayCashWorker(private val viewModel: StepOneViewModel) {
        suspend fun run() {
            if (viewModel.onOrderRequested.userActive().not()) {
                viewModel.paymentRepository.setCashPaymentMethod()
            } else {
                // getActiveUser is a suspend call, so the worker's run is suspend too.
                val user = viewModel.onOrderRequested.getActiveUser()
                viewModel.paymentRepository.setUser(user)
            }
        }
    }

}
