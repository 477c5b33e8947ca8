/*
 * On the IO dispatcher, saves the address from addressMutable only when the repository validates
 * it together with the user data; a null success counts as invalid.
 */
package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StepOneViewModel.saveImplicit() {
    withContext(Dispatchers.IO) {
        val userData = user.value
        val address = addressMutable.value?.data?.second
        val isValid =
            paymentRepository.isUserDataValid(userData, address).success ?: false
        if (isValid) {
            addressMutable.value?.data?.second?.let { address ->
                onOrderRequested.saveAddress(address)
            }
        }
    }

}
