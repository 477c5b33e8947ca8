package app.checkout.stepone

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.model.OrderType
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun StepOneViewModel.setOrderTypeCoroutine(orderType: OrderType) {
    val result =
        withContext(Dispatchers.IO) { paymentRepository.setOrderType(orderType, true) }
    // The result is published before the success check, so observers also get failures.
    orderTypeResult.value = Event(result)
    if (result is ApiResult.Success) {
        viewModelScope.launch { initInfosLambda(this@setOrderTypeCoroutine) }
        val payments = paymentRepository.getCurrentPaymentMethods().filter {
            it.type == paymentRepository.selectedPayment?.type
        }
        // If no current payment method matches the selected type, the card and selection are
        // cleared.
        if (payments.isEmpty()) {
            paymentRepository.card = null
            paymentRepository.selectedPayment = null
            paymentRepository.resetPayment()
        }
        viewModelScope.launch { getOrderingTimeCoroutine(this@setOrderTypeCoroutine) }
    }
}
