package app.checkout.loyalty

/**
 * Delegates to repository.getLoyaltyPoints(); any error reaches the caller unchanged.
 */
class PointsFetch(private val viewModel: LoyaltyViewModel) {
    suspend fun run() = viewModel.repository.getLoyaltyPoints()
}
