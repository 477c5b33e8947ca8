/*
 * Sends an address update to the server and, on success, stores the address through the cart
 * repository. Loading, success or error is reported through addressesLiveData, and all of it runs
 * on the IO dispatcher inside one try block.
 */
package app.checkout

import app.network.response.Resource2
import app.format.StringUtils
import logging.Logger
import com.braronia.app.core.models.Address
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CartAmountsViewModel.updateAddress(address: Address) {
    withContext(Dispatchers.IO) {
        try {
            // Loading is posted before the call, so observers see it ahead of the network result.
            addressesLiveData.postValue(Resource2.loading(null))
            val response = cartRepository.apiCall(cartRepository.apiService.updateAddress(address.id, address))
            // A failed response shows the parsed error body, or the fail_update_address string
            // when nothing can be parsed.
            if (response.isSuccessful) {
                cartRepository.saveAddress(address)
                addressesLiveData.postValue(Resource2(1, null, context.getString(R.string.success_update_address)))
            } else addressesLiveData.postValue(
                Resource2.errorMessage(
                    StringUtils.parseError(response.errorBody()) ?: context.getString(R.string.fail_update_address)
                )
            )
        } catch (e: Exception) {
            Logger.e(e)
            // Any exception, from the network call or the local save, becomes an error whose
            // localized message may be null.
            addressesLiveData.postValue(Resource2.errorMessage(e.localizedMessage))
        }
    }
}
