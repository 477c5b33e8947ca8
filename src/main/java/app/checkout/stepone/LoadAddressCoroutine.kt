/*
 * Works out which address step one should show and always posts it as a success to addressMutable.
 * The pair's Boolean says whether delivery applies, and its Address is null when there is none to
 * show. For delivery, the repository's address comes first, then the user's default address, which
 * must pass validateAddress.
 */
package app.checkout.stepone

import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.app.core.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StepOneViewModel.loadAddress() {
    val h: Resource2<Pair<Boolean, Address?>>
    if (!paymentRepository.isDelivery()) {
        h = Resource2.success(
            Pair(false, null)
        )
    }else{
        var address: Address? =
            withContext(Dispatchers.IO) {
                paymentRepository.address
            }
        // On-demand delivery takes the repository address as it is, null or not, without
        // validation.
        if (paymentRepository.isOnDemandDeliverySelected()) {
            h = Resource2.success(
                Pair(true, address),
            )
        }else{
            if (address == null) {
                address = withContext(Dispatchers.IO) {
                    onOrderRequested.getUserAddresses().firstOrNull { it.isDefault == true }
                }
            }
            val fAddress = address
            h = if (fAddress == null) {
                Resource2.success(
                    Pair(true, null),
                )
            }else {
                // A default address that fails validation is posted as null, so delivery still
                // applies but no address is shown.
                if (paymentRepository.validateAddress(
                        fAddress
                    ) is ApiResponse.Success) {
                    Resource2.success(
                        Pair(true, address),
                    )
                }else{
                    Resource2.success(
                        Pair(true, null),
                    )
                }
            }

        }

    }
    // Runs on every branch, pickup included, and is true only when the user has saved addresses.
    isLoggedIn = withContext(Dispatchers.IO) {
        onOrderRequested.getUserAddresses().isNotEmpty()
    }

    addressMutable.postValue(h)

}
