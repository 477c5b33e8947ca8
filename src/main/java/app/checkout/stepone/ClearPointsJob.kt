/*
 * Resets the points to use to zero in the view model's payment repository, with the call run on
 * the IO dispatcher.
 */
package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClearPointsJob(private val viewModel: StepOneViewModel) {

    suspend fun run() = withContext(Dispatchers.IO) {
        ClearPointsWorker(viewModel).run()
    }

    private class ClearPointsWorker(private val viewModel: StepOneViewModel) {
        fun run() {
            viewModel.paymentRepository.setPointsToUse(0)
        }
    }
}
