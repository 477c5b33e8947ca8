/*
 * Sets the starting points selection for loyalty checkout. It refreshes user and points data on
 * the IO dispatcher, then posts the points label as the phone hint. Next it reads the max usable
 * points, the min points and the rewards manager's stored points, one after another. It posts the
 * chosen value to ptsToUseValueLiveData and then calls updatePointsValue.
 */
package app.checkout.loyalty

import app.format.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitLoyaltyCoroutine(private val viewModel: LoyaltyViewModel) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            InitLoyaltyRefresh(viewModel).run()
        }

        viewModel.phoneHint.postValue(viewModel.pointsManager.pointsLabel)

        val maxPtsToUse = withContext(Dispatchers.IO) { MaxPtsToUseFetch(viewModel).run() }
        val minPtsToOrder = withContext(Dispatchers.IO) { MinPtsToOrderFetch(viewModel).run() }

        val oldPts = withContext(Dispatchers.IO) { OldPointsFetch(viewModel).run() }

        // don't overwrite user selection if it's legit
        val toSetPts = if (!StringUtils.isNotNull(oldPts) || maxPtsToUse < minPtsToOrder || oldPts !in minPtsToOrder..maxPtsToUse) {
            maxPtsToUse
        } else {
            oldPts!!
        }

        viewModel.ptsToUseValueLiveData.postValue(toSetPts)
        viewModel.updatePointsValue()
    }

    class MinPtsToOrderFetch(private val viewModel: LoyaltyViewModel) {
        suspend fun run() = viewModel.getMinPtsToUse()
    }

    class MaxPtsToUseFetch(private val viewModel: LoyaltyViewModel) {
        suspend fun run() = viewModel.getMaxPtsToUse()
    }

    class InitLoyaltyRefresh(private val viewModel: LoyaltyViewModel) {
        suspend fun run() {
            viewModel.refreshUserAndPoints()
        }
    }

    class OldPointsFetch(private val viewModel: LoyaltyViewModel) {
        fun run() = viewModel.rewardsManager.pointsToUse
    }
}
