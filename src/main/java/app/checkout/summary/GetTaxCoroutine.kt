/*
 * Reads the calculator's tax amount off the main thread and posts the result to shippingMutable.
 */
package app.checkout.summary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getTaxCoroutine(viewModel: SummaryViewModel) {
    val taxAmount = withContext(Dispatchers.IO) {
        return@withContext viewModel.calculator.getTaxAmount()
    }

    viewModel.shippingMutable.postValue(taxAmount)
}
