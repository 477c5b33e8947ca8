package app.checkout

import app.network.response.Resource2
import app.format.StringUtils
import app.network.response.ApiResponse
import com.braronia.app.checkout.AddressesActivityViewModel
import com.braronia.app.core.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the repository call runs on IO. The result is posted from the caller's context.
 */
suspend fun AddressesActivityViewModel.saveAddress(address: Address) {
    val result = withContext(Dispatchers.IO) {
        cartRepository.addAddress(address)
    }
    when (result) {
        is ApiResponse.Success -> addressesLiveData.i(Resource2.FACTORY.success(result.data))
        is ApiResponse.Error -> addressesLiveData.i(Resource2.FACTORY.errorMessage(result.error))
        is ApiResponse.ErrorId -> {
            // An ErrorId with an invalid id posts nothing, so observers get no update at all.
            if (StringUtils.isValid(result.errorId)) {
                addressesLiveData.i(Resource2.FACTORY.errorMessage(app.getString(result.errorId!!)))
            }
        }
    }
}
