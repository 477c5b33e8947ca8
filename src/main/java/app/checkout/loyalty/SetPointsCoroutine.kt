/*
 * Turns typed points into a pending amount and a currency preview. It parses the input and reads
 * the undiscounted subtotal on IO. It formats pointsManager.pointsAmount for those two values,
 * stores the points in pendingRequests and posts the text to verifiedPhoneLiveData.
 */
package app.checkout.loyalty

import app.format.MoneyUtils
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetPointsCoroutine(
    private val pointsInput: String?,
    private val viewModel: LoyaltyViewModel
) {
    suspend fun run() {
        try {
            // Null or empty input counts as 0; non-numeric input makes toInt throw, which is only
            // logged and leaves pendingRequests unchanged.
            val points = if (pointsInput.isNullOrEmpty()) {
                0
            } else {
                pointsInput.toInt()
            }

            val subtotal = withContext(Dispatchers.IO) { SubtotalFetch(viewModel).run() }
            val pointsCurrency = MoneyUtils.formatCurrency(viewModel.pointsManager.pointsAmount(points, subtotal))

            viewModel.pendingRequests = points
            viewModel.verifiedPhoneLiveData.postValue("= $pointsCurrency")
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    class SubtotalFetch(private val viewModel: LoyaltyViewModel) {
        fun run() = viewModel.rewardsManager.getSubtotalWithoutDiscount()
   }
}
