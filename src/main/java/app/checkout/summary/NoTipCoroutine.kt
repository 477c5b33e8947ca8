/*
 * Posts -1 events to promoMutable and pointsMutable, then applies zero loyalty points, all on the
 * IO dispatcher.
 */
package app.checkout.summary

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun noTipCoroutine (viewModel: SummaryViewModel) {
    withContext(Dispatchers.IO) {
        viewModel.promoMutable.postValue(Event(-1L));
        viewModel.pointsMutable.postValue(Event(-1));
        viewModel.applyLoyaltyPoints(0L);
    }
}
