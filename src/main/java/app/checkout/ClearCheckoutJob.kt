package app.checkout

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * After an order went through: the cart and the checkout's choices are cleared.
 */
class ClearCheckoutJob(
    private val viewModel: CheckoutActivityViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.checkoutManager.clearAfterCheckout()
    }
}
