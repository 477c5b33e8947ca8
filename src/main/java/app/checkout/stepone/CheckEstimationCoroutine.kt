/*
 * Refreshes the delivery estimate, which is stored as tipSettings, but only when ordering is open
 * and the stored estimate's code2 is not within a minute of the order time. It estimates against
 * the current location using the saved address. A Success result replaces tipSettings. A failed
 * result or a missing location clears tipSettings and the address and notifies listeners; a
 * missing address only clears tipSettings.
 */
package app.checkout.stepone

import app.checkout4.CheckoutResult
import app.format.DateHelper

suspend fun StepOneViewModel.checkEstimation() {
    paymentRepository.tipSettings.takeIf { paymentRepository.isOrderingOpen() }
        ?.takeIf { DateHelper.isWithinMinute(it.code2, paymentRepository.getOrderTime()).not() }?.let {
            paymentRepository.address?.let {
                    address ->
                onOrderRequested.getCurrentLocation()?.uuid?.let { locationUuid ->
                    onOrderRequested.estimateDelivery(
                        locationUuid = locationUuid, body = address.getEstimateBody(
                            paymentRepository.getSubtotal(),
                            paymentRepository.getOrderTime()
                        ), isOrderingOpen = paymentRepository.isOrderingOpen(),
                        timeZoneId = paymentRepository.timeZoneId
                    ).apply {
                        // Attaches the address that was sent to the returned result.
                        this.address = address
                    }.also {
                        if (it is CheckoutResult.Success)
                            paymentRepository.setTipSettings(it.data)
                        else {
                            paymentRepository.setTipSettings(null)
                            paymentRepository.address = null
                            paymentRepository.notifyDeliveryAddress()
                        }
                    }
                } ?: run {
                    // No location to estimate against: drop the delivery address
                    paymentRepository.setTipSettings(null)
                    paymentRepository.address = null
                    paymentRepository.notifyDeliveryAddress()
                }
            } ?: paymentRepository.setTipSettings(null)
        }
}
