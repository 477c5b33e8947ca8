package addressform

import app.address.NewAddressViewModel
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutResult
import app.event.Event
import app.model.DeliveryOption
import app.network.response.Resource2
import com.braronia.app.core.models.Address
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * "Use the estimated time" on the new-address screen: the delivery option that came with a
 * delivery-time error is taken as the estimate, with no new request, as
 * setEstimatedDeliveryCoroutine does for the address list. The address is stored only when it is
 * not null, and goes with the result as fetchEstimate attaches it.
 */
class UpdateDeliveryTimeCoroutine(
    private val viewModel: NewAddressViewModel,
    private val deliveryOption: DeliveryOption,
    private val address: Address?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = CheckoutManager.getInstance(viewModel.context)
        preferences.setTipSettings(deliveryOption)
        if (address != null)
            preferences.setAddress(address)

        val result = CheckoutResult.Success(deliveryOption)
        result.address = address
        viewModel.mutableEstimate.value = Event(Resource2.success(result))
    }
}
