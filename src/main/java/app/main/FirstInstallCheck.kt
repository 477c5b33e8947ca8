/*
 * Claims a one-time install reward. It emits loading, reads a first-install flag from shared
 * preferences on the IO dispatcher, and, while the flag is set, calls the repository's reward
 * endpoint. It then emits success or the error message. It does nothing while the view model's
 * firstInstall status is 3, which its log calls loading.
 */
package app.main

import androidx.lifecycle.LiveDataScope
import app.format.AppPreferences
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class FirstInstallCheck(
    val viewModel: MainActivityViewModel,
    val user: User?,
) {

    suspend fun run(collector: LiveDataScope<Resource2<Any>>) {

        if (viewModel.firstInstall?.value?.status == 3) {
            Logger.debug("requesting firstInstall, status loading")
            return
        }
        collector.emit(
            Resource2.loading(null)
        )
        val uuid = user?.uuid ?: ""

        // With a missing or empty uuid the collector is left in the loading state with no later
        // emission.
        if (uuid.isEmpty()) return
        val isFirstInstall = withContext(Dispatchers.IO) {
            // A missing context or preferences falls back to true, so the reward request still
            // goes out.
            viewModel.context?.getSharedPreferences(
                "secret_shared_prefs",
                android.content.Context.MODE_PRIVATE
            )?.getBoolean("first_install", true) ?: true
        }
        if (isFirstInstall) {
            val result: ApiResponse<Void> = withContext(Dispatchers.IO) {
                viewModel.repository.getReward("app_install")
            }

            if (result is ApiResponse.Success) {
                withContext(Dispatchers.IO) {
                    // Marking happens only after a successful response, so a failed request leaves
                    // the flag untouched.
                    AppPreferences.markNotFirstInstall(viewModel.context)
                }

                collector.emit(Resource2.success(result.data))
            } else
                collector.emit(Resource2.errorMessage(result.errorMessage))
        }
    }

}
