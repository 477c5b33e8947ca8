/*
 * Loads tip options from the calculator on the IO dispatcher and posts them to deliveryAddress.
 */
package app.checkout.summary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getTipsCoroutine(viewModel: SummaryViewModel) {
    withContext(Dispatchers.IO) {
        val tips = viewModel.calculator.getTipOptions();
        viewModel.deliveryAddress.postValue(tips);
    }
}
