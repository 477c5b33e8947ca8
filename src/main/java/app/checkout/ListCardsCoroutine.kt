/*
 * Loads the cards stored in the database under the given key through the view model's repository.
 */
package app.checkout

class ListCardsCoroutine(private val viewModel: CheckoutActivityViewModel, private val key: String) {
    suspend operator fun invoke() = viewModel.repository.getDbCards(key)
}
