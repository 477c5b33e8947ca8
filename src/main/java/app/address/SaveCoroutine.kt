/*
 * Validates the four required address fields, geocodes the entered address, and posts the outcome
 * to one of two view model streams chosen by isEstimate. The first empty field among line1, city,
 * state and zip code produces a FormState naming only that field and stops there; line2 may be
 * empty. Otherwise a loading event goes to the estimate stream when isEstimate is true or to the
 * save result stream when false. The geocoded address or an error later replaces it on that same
 * stream.
 */
package app.address

import app.format.formatAddress
import app.event.Event
import app.map.FormState
import app.map.MapAddressController
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.app.core.models.Address
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCoroutine(private val line1: String,
                    private val viewModel: NewAddressViewModel,
                    private val city: String,
                    private val state: String,
                    private val zipCode: String,
                    private val isEstimate: Boolean,
                    private val line2: String) {

    suspend operator fun invoke() {
        // Fields are checked in order, so with both city and zip code empty only the city error is
        // shown.
        if (line1.isEmpty()) {
            viewModel.mutableFormState.value = Event(FormState(addressError = R.string.invalid_address))
            return
        } else if (city.isEmpty()) {
            viewModel.mutableFormState.value = Event(FormState(cityError = R.string.invalid_city))
            return
        } else if (state.isEmpty()) {
            viewModel.mutableFormState.value = Event(FormState(stateError = R.string.invalid_state))
            return
        } else if (zipCode.isEmpty()) {
            viewModel.mutableFormState.value = Event(FormState(zipCodeError = R.string.invalid_zipcode))
            return
        }

        // Indicate if estimate or save
        if (isEstimate) {
            viewModel.mutableEstimate.value = Event(Resource2.loading(null))
        } else {
            viewModel.mutableSaveResult.value = Event(Resource2.loading(null))
        }

        // Format the address and geocode
        val address = Address()
        address.address = line1
        address.line2 = line2
        address.city = city
        address.state = state
        address.zipCode = zipCode

        // Geocode the address
        val formatted = formatAddress(address)
        val geocodeResult = withContext(Dispatchers.Default) {
            MapAddressController.getInstance(viewModel.context)
                .geocodeAddress(formatted)
        }

        // Handle the geocoded address
        when(geocodeResult) {
            is ApiResponse.Error -> {
                if (isEstimate) {
                    viewModel.mutableEstimate.value =
                        Event(Resource2.errorMessage(geocodeResult.error))
                } else {
                    viewModel.mutableSaveResult.value =
                        Event(Resource2.errorMessage(geocodeResult.error))
                }
            }

            is ApiResponse.Success -> {
                val location = geocodeResult.data
                // A null geocoded location leaves lat and lng as the text "null", because toString
                // is called on a null Double?.
                address.lat = location?.latitude.toString()
                address.lng = location?.longitude.toString()

                // Save the address
                if (!isEstimate) {
                    // A plain save ends here with the geocoded address; for an estimate,
                    // fetchEstimate runs in this coroutine's context and its result, success or
                    // failure, replaces the loading event.
                    viewModel.mutableSaveResult.value = Event(Resource2.success(address))
                } else {
                    // Need to get an estimate
                    viewModel.mutableEstimate.value = Event(viewModel.fetchEstimate(address))
                }
            }

            else -> {}
        }
    }

}
