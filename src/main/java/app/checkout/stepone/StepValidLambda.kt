package app.checkout.stepone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lambda that triggers step validation logic in a background thread.
 */
@Suppress("DEPRECATION")
class StepValidLambda(private val vm: StepOneViewModel) {
    /**
     * Launches validation routine on Dispatchers.IO.
     */
    suspend operator fun invoke() {
        // The checks run on the IO dispatcher; their outcome reaches observers only through
        // postValue.
        withContext(Dispatchers.IO) {
            StepValidCheck(vm)()
        }
    }
}
