/*
 * Shows a loading state, then fetches the loyalty settings and then the purchase reward on the IO
 * dispatcher. It passes both to the points manager and emits the settings as a success.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import app.model.LoyaltySettings
import app.network.response.Resource2
import app.map.PointsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArticlesLoadCoroutine(private val viewModel: ArticlesViewModel) {
    suspend operator fun invoke(scope: LiveDataScope<Resource2<LoyaltySettings?>>) {
        // Observers see a pending state before either fetch starts.
        scope.emit(Resource2.loading(null))
        val settings = withContext(Dispatchers.IO) {
            viewModel.repository.getLoyaltySettings()
        }
        val reward = withContext(Dispatchers.IO) {
            viewModel.repository.getPurchaseReward()
        }
        PointsManager.getInstance(viewModel.context).update(settings, reward, false)
        scope.emit(Resource2.success(settings))
    }
}
