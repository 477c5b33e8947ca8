/*
 * Checks pendingRequests on the IO dispatcher against the min and max point limits and the minimum
 * subtotal, posting the outcome to errorStateLiveData; only a passing value is written to
 * rewardsManager.pointsToUse.
 */
package app.checkout.loyalty

import app.format.MoneyUtils
import app.network.response.ApiResponse
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateCoroutine(private val viewModel: LoyaltyViewModel) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            ValidateUpdate(viewModel).run()
        }
    }

    class ValidateUpdate(private val viewModel: LoyaltyViewModel) {
        fun run() {
            // The elvis operator binds tighter than the comparison, so with no min value this
            // compares pendingRequests to itself and passes; with no max value the limit becomes
            // 0, so any positive amount fails the next check.
            if (viewModel.pendingRequests < viewModel.minPtsLiveData.value?.first ?: viewModel.pendingRequests) {
                viewModel.errorStateLiveData.postValue(ApiResponse.Error(viewModel.minPtsLiveData.value?.second))
            } else if (viewModel.pendingRequests > viewModel.maxPtsLiveData.value?.first ?: 0) {
                viewModel.errorStateLiveData.postValue(ApiResponse.Error(viewModel.maxPtsLiveData.value?.second))
            } else if (viewModel.rewardsManager.getSubtotalWithoutDiscount() > viewModel.pointsManager.config?.minAmountToUp?.toLong() ?: 0L) {
                viewModel.rewardsManager.pointsToUse = viewModel.pendingRequests
                viewModel.errorStateLiveData.postValue(ApiResponse.Success(null))
            } else {
                val minToUse = viewModel.pointsManager.config?.minAmountToUp?.toLong() ?: 0L
                val minAmount = String.format(
                    viewModel.context.getString(R.string.error_min_amount_to_use_pts),
                    MoneyUtils.formatCurrency(minToUse),
                    viewModel.pointsManager.pointsLabel)

                viewModel.errorStateLiveData.postValue(ApiResponse.Error(minAmount))
            }
        }
    }
}
