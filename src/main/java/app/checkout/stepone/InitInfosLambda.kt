package app.checkout.stepone

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
/**
 * Lambda that initializes data required for user-related setup.
 * Starts [SaveAddressesCoroutine] in the view model scope and wraps a call to [InitInfosUserLoader.invoke].
 */
class InitInfosLambda(private val vm: StepOneViewModel) {
    /**
     * Triggers initialization of user information by invoking the loader.
     */
    suspend operator fun invoke() {
        // This launch is not awaited, so saving addresses runs alongside the user load below and
        // invoke can return before it finishes.
        vm.viewModelScope.launch {
            SaveAddressesCoroutine(vm)()
        }
        withContext(Dispatchers.IO) {
            InitInfosUserLoader(vm)()
        }
    }
}
