/*
 * Turns a points result into two display labels, a negative points amount and its cash equivalent,
 * and posts them to pointsToEarnFlow. Any non-success, or zero or fewer points, posts Error(null)
 * instead.
 */
package app.checkout.step_two

import app.format.MoneyUtils
import app.network.response.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun notifyPointsChangeCoroutine(
    pointsSource: ApiResponse<Pair<Int, Long>?>,
    viewModel: LastStepViewModel
) {
    withContext(Dispatchers.IO) {
        val response: ApiResponse<Pair<String, String>> = when (pointsSource) {
            is ApiResponse.Success -> {
                // A null payload becomes zero points, so it falls to the error branch.
                val (points, total) = pointsSource.data ?: Pair(0, null)
                if (points > 0) {
                    // For example, 150 points gives "-150 " followed by the coupon manager's
                    // points label.
                    val pointsLabel = "-${points} ${viewModel.couponManager.getPointsLabel()}"
                    val cashLabel = "= -" + MoneyUtils.formatCurrency(total)
                    ApiResponse.Success(Pair(pointsLabel, cashLabel))

                } else ApiResponse.Error(null)
            }

            else -> ApiResponse.Error(null)
        }
        viewModel.pointsToEarnFlow.postValue(response)
    }

}
