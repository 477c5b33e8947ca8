/*
 * Calls repository.getCurrentUser on the caller's dispatcher and ignores its result.
 */
package app.main

class RefreshUserCoroutine(private val viewModel: MainActivityViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.getCurrentUser()
    }
}
