/*
 * Sends a non-null filter to the track manager's search; null does nothing.
 */
package app.home

class StoreFilterCoroutine(
        private val viewModel: StoreViewModel,
        private val filter: String?,
) {
    suspend operator fun invoke() {
        filter?.let { viewModel.trackManager.search(it) }
    }
}
