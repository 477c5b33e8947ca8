/*
 * Turns the selected location resource into a stream of store settings for a liveData builder. It
 * always emits loading first, then passes loading and error through, and on success fetches that
 * location's store settings on the IO dispatcher and emits the response as received. Side effects
 * on the view model's stockManager are launched in viewModelScope, so they can outlive this block.
 */
package app.home

import android.app.Application
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.viewModelScope
import com.braronia.app.core.models.StoreSettings
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.model.LocationConfig
import app.network.response.Resource2 as Resource
import app.store.StoreSettingsUpdate
import status.ResourceStatus

class MenuLoadCoroutine(val resource: Resource<LocationConfig>, val application: Application, val viewModel: StoreViewModel) {

    suspend operator fun invoke(scope: LiveDataScope<Resource<StoreSettings>>) {
        // A loading value always comes first, and the LOADING branch emits a second one.
        scope.emit(Resource.loading(null))
        when (resource.status) {
            ResourceStatus.LOADING -> {
                scope.emit(Resource.loading(null))
            }
            ResourceStatus.ERROR -> {
                scope.emit(Resource.errorMessage(resource.message))
            }
            else -> {
                // A resource that is not an error but has no data emits error_menu_not_found and
                // returns before any fetch.
                if (resource.data == null) {
                    Logger.d("Menu data null from store Settings")
                    scope.emit(Resource.errorMessage(application.getString(R.string.error_menu_not_found)))
                    return
                }
                val settingsResponse = withContext(Dispatchers.IO) {
                    viewModel.repository.fetchStoreSettings(resource.data.uuid)
                }
                viewModel.viewModelScope.launch {
                    viewModel.stockManager.resetLocation()
                }
                // Only a successful response that has data is pushed to the stock manager; an
                // error response is still emitted unchanged below.
                if (settingsResponse.status == ResourceStatus.SUCCESS) {
                    settingsResponse.data?.let { storeSettings ->
                        viewModel.stockManager.apply {
                            Logger.d("SetSettings menuId ${storeSettings.menuId}")
                            viewModel.viewModelScope.launch { StoreSettingsUpdate(this@apply, storeSettings).run() }
                        }
                    }
                }
                scope.emit(settingsResponse)
            }
        }
    }
}
