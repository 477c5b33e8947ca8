/*
 * Turns a points result into two display strings for loyaltyPointsMutable: a negative points count
 * with its label, and a negative currency amount.
 */
package app.checkout.stepone

import app.network.response.ApiResponse
import app.format.MoneyUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StepOneViewModel.notifyPointsChange(pointsFlow: ApiResponse<Pair<Int, Long>>) {
    withContext(Dispatchers.IO) {
        loyaltyPointsMutable.postValue(
            if (pointsFlow is ApiResponse.Success && (pointsFlow.data?.first ?: 0) > 0) {
                ApiResponse.Success(
                    Pair(
                        "-${pointsFlow.data?.first} ${loyaltyManager.pointsLabel}",
                        "= -${MoneyUtils.formatCurrency(pointsFlow.data?.second)}"
                    )
                )
            } else ApiResponse.Error(null)
        )

    }
}
