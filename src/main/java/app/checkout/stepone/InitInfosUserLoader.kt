package app.checkout.stepone

/**
 * Loads user information from the repository or from the checkout manager.
 */
class InitInfosUserLoader(private val vm: StepOneViewModel) {
    /**
     * Fetches the user and applies it to the VM.
     */
    suspend operator fun invoke() {
        // With no active user, the checkout manager's user is applied; otherwise logged-in data is
        // loaded before the active user is read.
        val user = if (!vm.userRepository.userActive()) {
            vm.checkoutManager.user
        } else {
            vm.onOrderRequested.getCurrentUser()
            vm.userRepository.getActiveUser()
        }
        vm.onUserChanged(user)

    }
}
