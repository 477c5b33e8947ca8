package addresses

import app.address.ui.AddressesViewModel
import app.checkout4.CheckoutResult
import app.event.Event
import app.network.response.Resource2
import com.braronia.app.core.models.Address
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * An address tapped in the checkout list. For courier (on-demand) delivery its delivery estimate
 * is asked for and posted on the estimate state, which AddressesFragment turns into a selection or
 * an error dialog; as in onScheduleChanged, the address becomes the checkout's address only when
 * the estimate succeeds. Zone delivery asks no estimate (as step one's loadAddress): the address is
 * set at once, and the checkout's listener (onDeliveryChanged) selects it.
 */
class AddressSelectCoroutine(
    private val viewModel: AddressesViewModel,
    private val address: Address,
    private val onDemandDelivery: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!onDemandDelivery) return viewModel.preferences.setAddress(address)
        viewModel.estimateState.value = Event(Resource2.loading(null))
        val estimate = withContext(Dispatchers.IO) {
            viewModel.loadEstimate(address)
        }
        if (estimate.data is CheckoutResult.Success) {
            viewModel.preferences.setAddress(address)
        }
        viewModel.estimateState.value = Event(estimate)
    }
}
