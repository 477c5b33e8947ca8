package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the user's addresses from the backend, which stores them, and records on the view model
 * whether there are any.
 */
class SaveAddressesCoroutine(private val vm: StepOneViewModel) {
    suspend operator fun invoke() {
        val addresses = withContext(Dispatchers.IO) { vm.onOrderRequested.getUserAddresses() }
        vm.hasAddresses = addresses.isNotEmpty()
        vm.isLoggedIn = vm.hasAddresses
    }
}
