/*
 * Runs the splash start-up sequence and reports its outcome through the view model's statusData.
 * It posts loading, then loads merchant settings on the IO dispatcher. If that took under two
 * seconds, it waits two seconds more. It then posts either an error or success. A successful
 * settings load counts as success only if the repository also reports location as enabled.
 * Otherwise a localized no-location message is posted instead.
 */
package app.splash

import app.format.StringUtils
import app.model.AppConfig
import app.network.response.ApiResponse
import app.network.response.Resource2

import com.braronia.elpaisa.R
import logging.Logger
import status.ResourceStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InitializationLoad(
    private val viewModel: SplashViewModel
) {

    suspend operator fun invoke() {
        viewModel.statusData.postValue(Resource2.loading(null))

        val startTime = System.currentTimeMillis()
        val response = withContext(Dispatchers.IO) { InitializationResult().invoke() }
        val endTime = System.currentTimeMillis()

        Logger.log("start $startTime end $endTime")

        // Loading finished quickly: keep the splash on screen a while longer
        if ((endTime - startTime) < 2000L) {
            delay(2000L)
        }
        if (response is ApiResponse.Error) {
            viewModel.statusData.postValue(Resource2(ResourceStatus.ERROR, null, response.error))
        } else if (response is ApiResponse.ErrorId) {
            val errorId = response.errorId
            // An ErrorId without a value posts nothing more, so observers keep seeing the loading
            // state.
            if (StringUtils.hasValue(errorId)) {
                val error = viewModel.context.getString(errorId!!)
                viewModel.statusData.postValue(Resource2.errorMessage(error))
            }
        } else if (response is ApiResponse.Success) {
            val hasEnabledLocation = withContext(Dispatchers.IO) { LocationCheck().invoke() }
            Logger.log("hasEnabledLocation $hasEnabledLocation")
            if (!hasEnabledLocation) {
                val error = viewModel.context.getString(R.string.error_no_location_available)
                viewModel.statusData.postValue(Resource2.errorMessage(error))
            } else {
                // Success carries the loaded AppConfig, not the result of the location check.
                viewModel.statusData.postValue(Resource2.success(response.data))
            }
        }
    }

    private inner class InitializationResult {
        suspend operator fun invoke(): ApiResponse<AppConfig> {
            return MerchantSettingsLoad(viewModel).invoke()
        }
    }

    private inner class LocationCheck {
        suspend operator fun invoke(): Boolean {
            return viewModel.repository.hasEnabledLocation()
        }
    }

}
