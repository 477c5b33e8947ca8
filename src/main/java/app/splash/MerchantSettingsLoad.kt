/*
 * Fetches merchant settings from the repository on the IO dispatcher. When the fetch succeeds, it
 * also saves the current location's uuid to AppPreferences, then returns the response unchanged.
 */
package app.splash

import app.model.AppConfig
import app.format.AppPreferences
import app.network.response.ApiResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MerchantSettingsLoad(
    private val viewModel: SplashViewModel
) {

    suspend operator fun invoke(): ApiResponse<AppConfig> {

        return withContext(Dispatchers.IO) {

            val response = viewModel.repository.fetchMerchantSettings()

            if (response is ApiResponse.Success<AppConfig>) {

                val currentLocation = CurrentLocationFetch(viewModel).invoke()
                // A null location skips saving and leaves the stored id as it was.
                currentLocation?.let { AppPreferences.saveLocationId(viewModel.context, it.uuid) }

            }

            response
        }

    }

}
