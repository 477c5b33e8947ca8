/*
 * Deletes an address on the server and then, only once the server accepts, from the local
 * repository, reporting loading, success or error through actionState.
 */
package app.address.ui

import app.format.StringUtils
import logging.Logger
import app.repository.DeleteUserCoroutine
import app.event.Event
import app.network.response.Resource2
import com.braronia.app.core.models.Address
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AddressesViewModel.deleteCoroutine(address: Address) {
    withContext(Dispatchers.IO) {
        try {
            // This runs on Dispatchers.IO, so every update goes through postValue, because
            // setValue needs the main thread.
            actionState.postValue(Event(Resource2.loading(null)))
            val result = repository.apiCall(repository.apiService.deleteAddress(address.id))
            if (!result.isSuccessful) {
                // The parsed server error text is preferred, and the fail_delete string is used
                // when parsing returns null.
                val errorParsed = StringUtils.parseError(result.errorBody()) ?: context.getString(R.string.fail_delete)
                actionState.postValue(Event(Resource2.errorMessage(errorParsed)))
            } else {
                repository.delete(address)
                actionState.postValue(Event(Resource2.success(null, context.getString(R.string.success_delete_address))))
            }
        } catch (ex: Exception) {
            Logger.logError(ex)
            actionState.postValue(Event(Resource2.errorMessage(ex.localizedMessage)))
        }
    }
}
