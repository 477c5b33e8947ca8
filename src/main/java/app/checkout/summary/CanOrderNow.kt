/*
 * Computes the store's ordering status off the main thread and publishes it to canOrderNowMutable,
 * where FinalizeOrder later reads it.
 */
package app.checkout.summary

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CanOrderNow(private val viewModel: SummaryViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            CanOrderNowUpdate(viewModel).invoke()
        }
    }

    class CanOrderNowUpdate(private val viewModel: SummaryViewModel) {

        suspend operator fun invoke() {
            // postValue delivers on the main thread later, so reading value right after this call
            // can still return the previous status.
            viewModel.canOrderNowMutable.postValue(
                Event(viewModel.calculator.getStoreStatus())
            )

        }
    }
}
