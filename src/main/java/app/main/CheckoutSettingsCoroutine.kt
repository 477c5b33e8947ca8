/*
 * Fetches checkout settings and reports the store status through cartState. It posts a loading
 * state, then fetches the settings on Dispatchers.Default. On failure it posts an error message
 * and stops. Otherwise it passes the settings to checkoutManager, together with the current menu
 * and location fields, before reading the status.
 */
package app.main

import androidx.lifecycle.viewModelScope
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckoutSettingsCoroutine(private val viewModel: MainActivityViewModel) {
    suspend operator fun invoke() {
        viewModel.cartState.postValue(Resource2.loading(null))
        val response = withContext(Dispatchers.Default) {
            viewModel.repository.fetchCheckoutSettings()
        }
        // A Success with null data also falls to the else branch, which posts the generic
        // unknown_error string.
        if (response !is ApiResponse.Success || response.data == null) {
            return when (response) {
                is ApiResponse.Error -> viewModel.cartState.postValue(Resource2.errorMessage(response.error))
                else -> viewModel.cartState.postValue(Resource2.errorMessage(viewModel.context.getString(
                    R.string.unknown_error)))
            }
        }
        viewModel.checkoutManager.setSettings(viewModel.viewModelScope,
            viewModel.repository.getCurrentMenu(),
            viewModel.repository.getCurrentLocation()?.onDemandDeliveriesEnabled,
            viewModel.repository.getCurrentLocation()?.onDemandDeliveriesLabel,
            viewModel.repository.getCurrentLocation()?.timeZone,
            response.data
            )
        // getStoreStatus runs only after setSettings has received the fetched data.
        val message = withContext(Dispatchers.Default) {
            viewModel.checkoutManager.getStoreStatus()
        }

        viewModel.cartState.postValue(Resource2.success(message))
    }
}
