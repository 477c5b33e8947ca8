/*
 * Saves an already built Address through the view model's repository and reports the outcome on
 * the view model's addressSave stream: loading first, then success carrying the same address, or
 * an error message.
 */
package app.address

import app.format.isValid
import app.event.Event
import app.format.StringUtils
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.app.core.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveAddressCoroutine(private val viewModel: NewAddressViewModel,
                           private val address: Address) {

    suspend operator fun invoke() {
        viewModel.mutableAddressSave.value = Event(Resource2.loading(null))

        // Save the address through the repository
        val response = withContext(Dispatchers.Default) {
            viewModel.repository.saveAddress(address)
        }

        when(response) {
            is ApiResponse.Error -> {
                viewModel.mutableAddressSave.value =
                    Event(Resource2.errorMessage(response.error))
            }

            is ApiResponse.ErrorId -> {
                // A usable string resource id is turned into its localized text; otherwise the
                // error is reported with an empty message.
                if (response.errorId.isValid()) {
                    viewModel.mutableAddressSave.value =
                        Event(Resource2.errorMessage(
                            viewModel.context.getString(response.errorId!!)))
                } else {
                    viewModel.mutableAddressSave.value =
                        Event(Resource2.errorMessage(""))
                }
            }

            is ApiResponse.Success -> {
                viewModel.mutableAddressSave.value = Event(Resource2.success(address))
            }
        }
    }

}
