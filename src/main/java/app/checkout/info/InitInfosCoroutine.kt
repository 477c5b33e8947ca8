/*
 * Loads the verified phone, then updates the verification state, in that order.
 */
package app.checkout.info

class InitInfosCoroutine(
    private val viewModel: ProfileViewModel
) {
    suspend fun invoke() {
        viewModel.loadVerifiedPhone()
        viewModel.updateVerificationState()
    }
}
