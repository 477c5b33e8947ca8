/*
 * Returns the current location's merchant id, or null without a location.
 */
package app.checkout


suspend fun CheckoutActivityViewModel.getMerchantId(): String? {
    val location = this.repository.getCurrentLocation()
    return location?.merchantId
}
