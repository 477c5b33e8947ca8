/*
 * Switches the order type on the IO dispatcher and publishes the result as an Event. On success it
 * starts info loading, ordering time and scheduling checks. It also clears the selected payment
 * and card when no payment method for the new type has the same text as the selected one.
 */
package app.checkout.stepone

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.model.OrderType
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun StepOneViewModel.setOrderTypeCoroutine(orderType: OrderType) {
    val result =
        withContext(Dispatchers.IO) { paymentRepository.setOrderType(orderType, true) }
    orderTypeResult.value = Event(result)
    if (result is ApiResult.Success) {
        // These launches are not awaited, so the payment check below runs without waiting for
        // them.
        viewModelScope.launch { InitInfosLambda(this@setOrderTypeCoroutine)() }
        val payments = paymentRepository.getPaymentMethods().filter {
            it.text == paymentRepository.selectedPayment?.text
        }
        if (payments.isEmpty()) {
            paymentRepository.card = null
            paymentRepository.selectedPayment = null
            paymentRepository.notifyPaymentMethodsChanged()
        }
        viewModelScope.launch { GetOrderingTimeCoroutine(this@setOrderTypeCoroutine).invoke() }
        // The ordering time row is offered for the chosen order type.
        viewModelScope.launch { canScheduleTime() }
    }
}
