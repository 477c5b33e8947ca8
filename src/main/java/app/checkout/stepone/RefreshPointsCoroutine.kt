/*
 * Checks on the IO dispatcher whether loyalty points can be used. If so, it keeps the current
 * pointsToUse, or 0 when it is null; otherwise it resets pointsToUse to 0.
 */
package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StepOneViewModel.refreshPoints() {
    val get = withContext(Dispatchers.IO) {
        paymentRepository.canUsePoints(
            useLoyaltyPoints = onOrderRequested.getLoyaltyPoints()
        )
    }
    withContext(Dispatchers.IO) {
        if (get) {
            paymentRepository.setPointsToUse(paymentRepository.pointsToUse ?: 0)
        } else paymentRepository.setPointsToUse(points = 0)
    }

}
