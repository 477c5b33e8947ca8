/*
 * Makes an address the default by sending it with the flag set to the server, and refreshes the
 * user's addresses on success; progress and outcome are posted to actionState.
 */
package app.address.ui

import app.event.Event
import app.format.StringUtils
import logging.Logger
import app.network.response.Resource2
import com.braronia.app.core.models.Address
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AddressesViewModel.setDefaultCoroutine(address: Address){
    withContext(Dispatchers.IO){
        try {
            actionState.postValue(Event(Resource2.loading(null)))
            // The flag is set on the caller's object before the request, so it stays true even if
            // the update fails.
            address.isDefault = true
            val result = repository.apiCall(repository.apiService.updateAddress(address.id, address))
            if (result.isSuccessful) {
                actionState.postValue(Event(Resource2.success(null, context.getString(R.string.success_update_address))))
                // Success is posted before the refresh, so if getUserAddresses throws, the catch
                // posts an error after the success message.
                repository.getUserAddresses()
            } else {
                val errorParsed = StringUtils.parseError(result.errorBody()) ?: context.getString(R.string.fail_update_address)
                actionState.postValue(Event(Resource2.errorMessage(errorParsed)))
            }
        } catch (ex: Exception) {
            Logger.logError(ex)
            actionState.postValue(Event(Resource2.errorMessage(ex.localizedMessage)))
        }
    }
}
