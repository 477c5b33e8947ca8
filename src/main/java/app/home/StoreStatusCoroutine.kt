/*
 * Maps the store settings resource to a checkout message. A null or loading resource gives
 * Loading(null), an error gives Loading carrying its message, and any other status emits the
 * status currently held by the view model's stockManager.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import app.checkout4.CheckoutMessage
import com.braronia.app.core.models.StoreSettings
import app.network.response.Resource2 as Resource
import status.ResourceStatus

class StoreStatusCoroutine(val settingsResource: Resource<StoreSettings>?, val viewModel: StoreViewModel) {

    suspend operator fun invoke(scope: LiveDataScope<CheckoutMessage?>) {

        when {
            settingsResource == null || settingsResource.status == ResourceStatus.LOADING -> {
                scope.emit(CheckoutMessage.Loading(null))
            }
            settingsResource.status == ResourceStatus.ERROR -> {
                scope.emit(CheckoutMessage.Loading(settingsResource.message))
            }
            else ->
                scope.emit(viewModel.stockManager.status)
        }
    }
}
