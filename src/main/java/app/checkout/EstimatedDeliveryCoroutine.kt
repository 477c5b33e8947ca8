/*
 * Applies a chosen delivery option to the checkout session and stores the address if one is given.
 * It then posts a success result wrapping the option and starts PostOrderCoroutine.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutResult
import app.event.Event
import app.model.DeliveryOption
import app.network.response.Resource2
import com.braronia.app.core.models.Address
import kotlinx.coroutines.launch

suspend fun CheckoutActivityViewModel.setEstimatedDelivery(
    item: DeliveryOption,
    address: Address?
) {
    val session = CheckoutManager.getInstance(context)
    session.setTipSettings(item)

    // A null address leaves the session's address unchanged.
    address?.let { session.setAddress(it) }
    estimateResult.postValue(Event(Resource2.success(CheckoutResult.Success(item))))

    viewModelScope.launch { PostOrderCoroutine(this@setEstimatedDelivery).run() }
}
