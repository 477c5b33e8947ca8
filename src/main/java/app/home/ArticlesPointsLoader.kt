/*
 * Emits loyalty points and their label into a LiveData scope once the loyalty settings state has
 * arrived. A missing or loading state emits loading, and a disabled PointsManager emits success
 * with null. Otherwise the points are fetched on the IO dispatcher and paired with the label.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import app.model.LoyaltySettings
import app.map.PointsManager
import app.network.response.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArticlesPointsLoader(
    private val state: Resource2<LoyaltySettings>?,
    private val viewModel: ArticlesViewModel,
) {
    class PointsFetcher(
        private val viewModel: ArticlesViewModel,
    ) {
        suspend operator fun invoke(): Int {
            return viewModel.repository.getLoyaltyPoints()
        }
    }

    suspend operator fun invoke(scope: LiveDataScope<Resource2<Any>>) {
        // Status 3 means the settings are still loading
        if (state == null || state.status == 3) {
            scope.emit(Resource2.loading(null))
            return
        }
        if (!PointsManager.getInstance(viewModel.context).isEnabled()) {
            scope.emit(Resource2.success(null))
            return
        }
        val points = withContext(Dispatchers.IO) { PointsFetcher(viewModel).invoke() }
        val label = PointsManager.getInstance(viewModel.context).pointsLabel
        // The emitted data is a Pair of the label and the point count.
        scope.emit(Resource2.success(label to points))
    }
}
