package app.checkout.stepone

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.format.StringUtils
import kotlinx.coroutines.launch

internal class UpdateOrderTypesJob(private val viewModel: StepOneViewModel) {
    suspend fun run() {
        // Both loads are launched and not awaited, so the payment methods posted below may arrive
        // first.
        viewModel.viewModelScope.launch {
            LoadAddressCoroutine(viewModel).run()
        }
        viewModel.viewModelScope.launch {
            CheckOtherOptionsCoroutine(viewModel).run()
        }
        viewModel.requestResultMutable.postValue(Event(StringUtils.convert(viewModel.paymentRepository.getCurrentPaymentMethods())))
    }
}
