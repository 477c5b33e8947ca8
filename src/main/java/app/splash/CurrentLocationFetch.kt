/*
 * Asks the splash view model's repository for the current location on the IO dispatcher, passing a
 * null result through unchanged.
 */
package app.splash

import com.braronia.app.core.models.Location

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CurrentLocationFetch (
    private val viewModel: SplashViewModel
) {

    suspend operator fun invoke(): Location? {
        return withContext(Dispatchers.IO) {
            viewModel.repository.getCurrentLocation()
        }
    }

}
