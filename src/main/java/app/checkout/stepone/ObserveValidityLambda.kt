package app.checkout.stepone

import androidx.lifecycle.LiveDataScope
import app.network.response.ApiResponse

@Suppress("DEPRECATION")
/**
 * LiveData builder block that emits the value loaded by the view model, depending on the pair's flag.
 */
class ObserveValidityLambda(
    private val vm: StepOneViewModel,
    private val validity: Pair<Boolean, ApiResponse<Pair<String, String>>>
) {
    /**
     * Emits the loaded value when the flag is set, otherwise emits null.
     */
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // A false flag emits null and returns before any addresses are loaded, so observers still
        // receive a value.
        if (!validity.first) {
            scope.emit(null)
            return
        }
        val addresses = vm.onOrderRequested.getUserAddresses()
        scope.emit(addresses)
    }
}
