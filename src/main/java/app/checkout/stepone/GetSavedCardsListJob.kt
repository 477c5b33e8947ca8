/*
 * Loads the database cards for key in the caller's coroutine context.
 */
package app.checkout.stepone

internal class GetSavedCardsListJob(private val viewModel: StepOneViewModel, private val key: String) {
    suspend fun run() = viewModel.onOrderRequested.getDbCards(key)
}
