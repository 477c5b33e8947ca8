package app.checkout.summary

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The checkout button's job: the store's state is read again, then FinalizeOrder applies the tip
 * and posts on orderCheck whether the order may go. SummaryFragment answers a yes with PostOrderJob,
 * and the checkout view model posts the order.
 */
class ConfirmOrderJob(
    private val viewModel: SummaryViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CanOrderNow(viewModel)()
        FinalizeOrder(viewModel)()
    }
}
