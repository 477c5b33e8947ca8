/*
 * Returns, from a suspend call, whether the user repository reports an active user.
 */
package app.checkout.stepone

class PtsToEarnLoggedCoroutine(shared: SharedRefs) {

    private val viewModel = shared

    suspend fun invoke(): Boolean {
         return viewModel.userRepository.userActive()
    }

}
