/*
 * Suspending wrapper that returns pointsManager.minimumPoints.
 */
package app.checkout.loyalty

class MinPtsFetch(private val viewModel: LoyaltyViewModel) {
    suspend fun run() = viewModel.pointsManager.minimumPoints

}
