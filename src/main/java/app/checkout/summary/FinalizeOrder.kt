/*
 * Decides whether checkout can finish, based on the last ordering status stored in
 * canOrderNowMutable, and reports the outcome as a flag Event on flagsMutable. Closed or
 * no-checkout states post a failure holder that carries a message. Open or accept-when-closed
 * states apply the tip and post a success holder. CanOrderNow must already have posted its status
 * and had it delivered, because the value is read directly.
 */
package app.checkout.summary

import app.checkout4.CheckoutMessage
import app.event.Event
import app.map.ValueHolder
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FinalizeOrder(private val viewModel: SummaryViewModel) {

    suspend operator fun invoke() {
        // An Unknown or missing status posts nothing, so observers of flagsMutable get no response
        // at all in that case.
        when (val state = viewModel.canOrderNowMutable.value?.content) {
            is CheckoutMessage.NoCheckout, is CheckoutMessage.Close -> {
                // Falls back to the generic closed text when the state carries no message
                viewModel.flagsMutable.postValue(
                    Event(
                        ValueHolder(
                            false,
                            null, state?.msg ?: viewModel.app.getString(R.string.state_closed)
                        )
                    )
                )
            }
            is CheckoutMessage.Unknown, null -> {

            }
            is CheckoutMessage.AcceptOrderWhenClosed, is CheckoutMessage.Open -> {
                withContext(Dispatchers.IO) {
                    FinalizeOrderSuccess(viewModel).invoke()
                }
            }
        }

    }

    class FinalizeOrderSuccess(private val viewModel: SummaryViewModel) {

        suspend operator fun invoke() {

            // The tip is applied only when tip options exist, and only when a selection exists.
            if (viewModel.deliveryAddress.value != null) {
                // setTipAmount runs only when selectedPoints is non-null, and the success flag
                // below is posted either way.
                viewModel.selectedPoints?.let { viewModel.calculator.setTipAmount(it) }
            }

            viewModel.flagsMutable.postValue(
                Event(
                    ValueHolder(
                        true,
                        null,
                        null
                    )
                )
            )
        }
    }
}
