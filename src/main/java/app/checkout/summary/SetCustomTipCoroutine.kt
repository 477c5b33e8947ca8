/*
 * Stores a custom amount in selectedPoints, posts it to promoMutable, posts -1 to pointsMutable
 * and passes it to setTipAmount.
 */
package app.checkout.summary

import app.event.Event
import app.format.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setCustomTipCoroutine(viewModel: SummaryViewModel, customTip: Long?) {
    withContext(Dispatchers.IO) {
        viewModel.selectedPoints = if (StringUtils.isPresent(customTip)) customTip else 0L
        viewModel.pointsMutable.postValue(Event(-1));
        // Amounts failing isNonNegative are posted as 0, while selectedPoints relies on the
        // separate isPresent check.
        val amount = (if (StringUtils.isNonNegative(customTip)) customTip else 0L);
        viewModel.promoMutable.postValue(Event(amount));
        viewModel.calculator.setTipAmount(viewModel.selectedPoints ?: 0L);
    }
}
