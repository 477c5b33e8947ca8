/*
 * Saves an address through the cart repository on the IO dispatcher. It then maps the ApiResponse
 * onto addressesLiveData, either as a success carrying the returned data or as an error message.
 */
package app.checkout

import app.format.isValid
import app.network.response.Resource2
import app.format.StringUtils
import app.network.response.ApiResponse
import com.braronia.app.core.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CartAmountsViewModel.saveAddress(address: Address) {
    val result = withContext(Dispatchers.IO) {
        cartRepository.addAddress(address)
    }
    when (result) {
        is ApiResponse.Success -> addressesLiveData.postValue(Resource2.success(result.data))
        is ApiResponse.Error -> addressesLiveData.postValue(Resource2.errorMessage(result.error))
        is ApiResponse.ErrorId -> {
            // An ErrorId with an invalid id posts an error with an empty message.
            if (result.errorId.isValid()) {
                // getString resolves errorId as a string resource id and uses the text as the
                // error message.
                addressesLiveData.postValue(Resource2.errorMessage(context.getString(result.errorId!!)))
            } else {
                addressesLiveData.postValue(Resource2.errorMessage(""))
            }
        }
    }
}
