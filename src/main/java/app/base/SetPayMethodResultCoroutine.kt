/*
 * Posts the checkout request, wrapped in an Event, to the view model's orderResult from the IO
 * dispatcher.
 */
package app.base

import app.checkout4.CheckoutRequest
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SetPayMethodResultCoroutine(
    viewModel: SharedViewModel,
    payMethodResult: CheckoutRequest
) = withContext(Dispatchers.IO) {
    viewModel.orderResult.postValue(Event(payMethodResult))
}
