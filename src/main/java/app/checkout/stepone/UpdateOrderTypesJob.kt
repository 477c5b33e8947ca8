/*
 * Launches address loading and the other-options check as separate coroutines in the view model's
 * scope without waiting for them, then posts an Event holding StringUtils.hasItems of the
 * repository's payment methods.
 */
package app.checkout.stepone

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.format.StringUtils
import kotlinx.coroutines.launch

internal class UpdateOrderTypesJob(private val viewModel: StepOneViewModel) {
    suspend fun run() {
        viewModel.viewModelScope.launch {
            viewModel.loadAddress()
        }
        viewModel.viewModelScope.launch {
            viewModel.checkOtherOptions()
        }
        viewModel.requestResultMutable.postValue(Event(StringUtils.hasItems(viewModel.paymentRepository.getPaymentMethods())))
    }
}
