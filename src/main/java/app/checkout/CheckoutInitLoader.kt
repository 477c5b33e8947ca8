/*
 * Requests the app-install reward: it emits loading, stops early for a user without a uuid or when
 * the first-install flag is false, then emits either the repository's error message or the reward
 * data.
 */
package app.checkout

import android.content.Context
import androidx.lifecycle.LiveDataScope
import app.format.AppPreferences
import kotlinx.coroutines.withContext
import logging.Logger
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers

class CheckoutInitLoader(private val viewModel: CheckoutActivityViewModel, private val user: User?) {

    suspend fun load(scope: LiveDataScope<Resource2<Any?>>) {
        val firstInstallResource = viewModel.firstInstall.value
        val status = firstInstallResource?.status
        // Status 3 returns without emitting anything, so the scope's last value stays unchanged.
        if (status == 3) {
            Logger.log("requesting firstInstall, status loading")
            return
        }
        scope.emit(Resource2.loading(null))
        // Loading has already been emitted here and stays the last value.
        if (user?.uuid.isNullOrEmpty()) {
            return
        }
        val firstInstall = withContext(Dispatchers.IO) {
            // A missing key or a null preferences object counts as a first install.
            viewModel.context.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE)
                    ?.getBoolean("first_install", true) ?: true
        }
        if (!firstInstall) {
            return
        }
        val response = withContext(Dispatchers.IO) {
            viewModel.repository.getReward("app_install")
        }
        if (response !is ApiResponse.Success) {
            scope.emit(Resource2.errorMessage(response.errorMessage))
            return
        }
        // Marking happens only after a successful response, so a failed request writes nothing.
        withContext(Dispatchers.IO) { AppPreferences.markNotFirstInstall(viewModel.context) }
        scope.emit(Resource2.success(response.data))
    }
}
