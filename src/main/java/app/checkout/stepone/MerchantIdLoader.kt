/*
 * Returns the current location's merchant id, or null when there is no location.
 */
package app.checkout.stepone

suspend fun StepOneViewModel.loadMerchantId(): String? =
    userRepository.getCurrentLocation()?.merchantId
