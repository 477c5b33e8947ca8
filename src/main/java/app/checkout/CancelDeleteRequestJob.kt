package app.checkout

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The cancel-deletion dialog's action: the account's deletion request is withdrawn.
 */
class CancelDeleteRequestJob(
    private val viewModel: CheckoutActivityViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.cancelDeleteRequest()
    }
}
