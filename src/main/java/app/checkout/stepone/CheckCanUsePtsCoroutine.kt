/*
 * Decides whether the user's loyalty points may be used for this order and posts the outcome once,
 * as an Event, to pointsResultMutable: Success with no data when allowed, otherwise an Error
 * carrying a formatted message.
 */
package app.checkout.stepone

import app.event.Event
import logging.Logger.log
import app.network.response.ApiResponse
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StepOneViewModel.checkCanUsePts() {

    val pts = withContext(Dispatchers.IO) {
        onOrderRequested.getLoyaltyPoints()
    }

    log("MinPtsToOrder Pts $pts")

    // Needs pts from the call above, so the two IO calls run one after the other.
    val canUsePts = withContext(Dispatchers.IO) {
        paymentRepository.canUsePoints(pts)
    }

    if (canUsePts)
        pointsResultMutable.postValue(Event(ApiResponse.Success(null)))
    else {
        val minPoints = loyaltyManager.getMinimumPoints()
        val label = loyaltyManager.pointsLabel
        log("MinPtsToOrder $minPoints Label $label")
        // The arguments fill the string resource in this order: minimum points, label, the user's
        // points, then the label again.
        pointsResultMutable.postValue(
            Event(
                ApiResponse.Error(
                    String.format(
                        app.getString(R.string.error_cannot_use_pts_in_order),
                        minPoints,
                        label,
                        pts,
                        label
                    )
                )
            )
        )
    }
}
