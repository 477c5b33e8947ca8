package app.checkout

import app.network.response.Resource2
import app.format.StringUtils
import logging.Logger
import com.braronia.app.checkout.AddressesActivityViewModel
import com.braronia.app.core.models.Address
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddressesActivityViewModel.updateAddress(address: Address) {
    // The whole body, including the LiveData posts, runs on IO.
    withContext(Dispatchers.IO) {
        try {
            addressesLiveData.i(Resource2.FACTORY.loading())
            val response = cartRepository.apiCall(cartRepository.apiService.updateAddress(address.id, address))
            if (response.isSuccessful) {
                // The local copy is updated only after the server accepts the change.
                cartRepository.saveAddress(address)
                addressesLiveData.i(Resource2(1, null, app.getString(R.string.success_update_address)))
            } else addressesLiveData.i(
                Resource2.FACTORY.errorMessage(
                    StringUtils.getErrorMessage(response.errorBody()) ?: app.getString(R.string.fail_update_address)
                )
            )
        } catch (e: Exception) {
            // Any exception, network failures included, becomes an error resource. Its
            // localizedMessage may be null.
            Logger.e(e)
            addressesLiveData.i(Resource2.FACTORY.errorMessage(e.localizedMessage))
        }
    }
}
