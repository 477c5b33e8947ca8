/*
 * Reads the special instructions from the repository settings on the IO dispatcher and posts them
 * with postValue to two holders, each paired with false.
 */
package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSpecialInstructionsCoroutine(shared: SharedRefs) {

    private val viewModel = shared

    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.paymentRepository.apply {
                val address = settings.specialInstructions
                viewModel.deliveryAreaMutable.postValue(Pair(false, address))
                // Only the value property is posted here, and it is null when there are no
                // instructions.
                viewModel.addressErrorMutable.postValue(Pair(false, address?.value))
            }
        }

    }

}
