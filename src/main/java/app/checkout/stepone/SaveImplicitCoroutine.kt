package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun StepOneViewModel.saveImplicit() {
    withContext(Dispatchers.IO) {
        val userData = currentUser()
        val address = addressMutable.value?.data?.second
        val isValid =
            paymentRepository.validateUserData(userData, address).value ?: false
        // A null validation value counts as invalid, so nothing is saved.
        if (isValid) {
            addressMutable.value?.data?.second?.let { address ->
                onOrderRequested.saveAddress(address)
            }
        }
    }

}
