/*
 * Loads loyalty settings and the purchase reward from the view model's repository and passes both
 * to the PointsManager update.
 */
package app.checkout

import app.map.PointsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshSettingsCoroutine(val viewModel: CheckoutActivityViewModel) {

    suspend fun run() {
        // Both repository reads and the update run on the IO dispatcher, and run suspends until
        // they finish.
        withContext(Dispatchers.IO) {
            PointsManager.getInstance(viewModel.context)
                .update(viewModel.repository.getLoyaltySettings(), viewModel.repository.getPurchaseReward(), true)
        }
    }

}
