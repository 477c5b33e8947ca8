/*
 * Fetches loyalty points, passes them to preferences.canUsePoints, and uses that flag to keep or
 * zero the stored pointsToUse. If the flag is false but a positive amount was chosen, an error
 * Event carrying the formatted points label is also posted to couponError.
 */
package app.checkout.step_two

import app.event.Event
import app.format.StringUtils
import app.network.response.ApiResponse
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshPointsCoroutine(viewModel: LastStepViewModel) {
    val priority = withContext(Dispatchers.IO) {
        val points = viewModel.repository.getLoyaltyPoints()
        viewModel.preferences.canUsePoints(points)
    }
    if (!priority && StringUtils.isPositive(viewModel.preferences.pointsToUse)) {
        viewModel.couponError.postValue(Event(ApiResponse.Error<Boolean>(
            viewModel.context.getString(R.string.error_cannot_use_pts_in_order)
                .format(viewModel.couponManager.getPointsLabel())
        )))
    }
    withContext(Dispatchers.IO) {
        if (priority)
            // A null pointsToUse is stored as 0.
            viewModel.preferences.setPointsToUse(viewModel.preferences.pointsToUse ?: 0)
        else viewModel.preferences.setPointsToUse(0)
    }
}
