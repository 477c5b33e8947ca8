package app.checkout

import androidx.fragment.app.p0
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutResult
import app.event.Event
import app.model.DeliveryOption
import app.network.response.Resource
import com.braronia.app.core.models.Address
import j5.t

private suspend fun CheckoutActivityViewModel.setEstimatedDelivery(
    item: DeliveryOption,
    address: Address?
) {
    val session = CheckoutManager.getInstance(app)
    session.setTipSettings(item)

    // A null address keeps the session's current address. The session is updated before the result
    // is posted.
    address?.let { session.setAddress(it) }
    estimateResult.i(Event(Resource.success(CheckoutResult.Success(item))))

    p0.u(this).t(
        block = PostOrderCoroutine(this, null),
    )
}
