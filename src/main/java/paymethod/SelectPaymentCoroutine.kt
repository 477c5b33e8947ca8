package paymethod

import app.checkout4.CheckoutRequest
import app.event.Event
import app.event.UiState
import app.paymethod.PayMethodViewModel
import com.braronia.elpaisa.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * A pay method tapped in the sheet, decided as the checkout decides a lone method: cash (type 1)
 * asks for phone verification when the payment manager needs it and is otherwise chosen through
 * setCashPaymentMethod, which reaches the sheet as MethodSelected through onPaymentSelected; a card
 * (type 2) opens the saved cards when the user has some at this location, else the new-card form;
 * any other type is an error.
 */
class SelectPaymentCoroutine(
    private val item: UiState,
    private val viewModel: PayMethodViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val manager = viewModel.paymentManager
        val request: CheckoutRequest? = withContext(Dispatchers.IO) {
            when (item.errorCount) {
                1 -> if (manager.shouldVerifyPhone(item)) {
                    CheckoutRequest.RequestPhoneVerify(manager.user?.phone, item.pageCount)
                } else null
                2 -> if (viewModel.hasSavedCards) {
                    CheckoutRequest.RequestClover.INSTANCE
                } else CheckoutRequest.RequestNewCard(viewModel.repository.userActive())
                else -> CheckoutRequest.RequestError(viewModel.context.getString(R.string.error_payment_method))
            }
        }
        if (request != null) {
            viewModel.actionResults.value = Event(request)
        } else {
            manager.setCashPaymentMethod()
        }
    }
}
