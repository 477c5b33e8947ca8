/*
 * Applies a delivery option chosen elsewhere: saves its tip settings, saves the address when one
 * is given, and publishes the option as a successful estimate.
 */
package app.address.ui

import app.checkout4.CheckoutManager
import app.checkout4.CheckoutResult
import app.event.Event
import app.model.DeliveryOption
import app.network.response.Resource2
import com.braronia.app.core.models.Address

internal suspend fun AddressesViewModel.setEstimatedDeliveryCoroutine(deliveryOption: DeliveryOption,address: Address?) {

    val preferences = CheckoutManager.getInstance(context)
    preferences.setTipSettings(deliveryOption)
    if(address != null)
        preferences.setAddress(address)

    // Uses setValue, so this must be called on the main thread.
    estimateState.value = Event(Resource2.success(CheckoutResult.Success(deliveryOption)))
}
