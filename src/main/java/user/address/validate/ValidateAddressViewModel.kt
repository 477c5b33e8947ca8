/*
 * Drives an address-confirmation screen. It reverse-geocodes the point held by the shared
 * MapAddressController and compares the result with the caller's address. A different address is
 * offered through selectedAddress; a matching one is published through addressResult, after
 * CheckoutManager validation when asked. The view model registers itself as a listener on both
 * managers in init and removes itself in onCleared, while geocoding runs on Dispatchers.IO and
 * LiveData values are set from viewModelScope coroutines. setMerchantLocation separately places a
 * store marker from the repository's current location.
 */
package user.address.validate

import android.app.Application
import android.content.Context
import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.checkout4.CheckoutManager
import app.event.Event
import app.format.MoneyUtils
import logging.Logger
import app.map.MapAddressController
import app.model.Point2
import app.network.response.ApiResponse
import app.repository.UserRepository
import com.braronia.app.core.models.Address
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class ValidateAddressViewModel(
    app: Application,
    val locationRepository: UserRepository
) : AppViewModel(app),
    MapAddressController.AddressCallback {

    /**
     * Both managers come from getInstance, so their state and listener lists are shared beyond
     * this view model's lifetime.
     */
    val addressValidator = CheckoutManager.getInstance(app)
    val mapManager = MapAddressController.getInstance(app)

    private val mutableAddressResult = MutableLiveData<Event<ApiResponse<Address>>>()
    val addressResult: LiveData<Event<ApiResponse<Address>>> = mutableAddressResult

    private val mutableSelectedAddress = MutableLiveData<Event<Address>>()
    val selectedAddress: LiveData<Event<Address>> = mutableSelectedAddress

    init {
        addressValidator.addListener(this)
        // The contains check keeps the shared listener list from holding this instance twice.
        if (!mapManager.listeners.contains(this)) mapManager.listeners.add(this)
        mapManager.tituloMarker = app.getString(R.string.app_name)
    }

    private suspend fun validateAddress(address: Address) {
        val response = addressValidator.validateAddress(address)

        // Callers reach this only from viewModelScope coroutines, which resume on the main thread
        // after the suspending call, so setting value directly is allowed here.
        mutableAddressResult.value = Event(response)
    }

    /**
     * The address the user picked on the map is offered for confirmation.
     */
    fun selectAddress(address: Address) {
        mutableSelectedAddress.value = Event(address)
    }

    /**
     * The confirmed address, marked as the default one or not, goes through the same validation
     * as an unchanged one; a valid one reaches the screen through addressResult.
     */
    fun saveAddress(context: Context, address: Address, setDefault: Boolean) {
        // The flag is set on the object before validation so the validated address carries it.
        address.setDefault(setDefault)
        viewModelScope.launch { validateAddress(address) }
    }

    fun setMerchantLocation() {
        viewModelScope.launch {
            // Any missing piece (no location, null lat or null lng) ends the coroutine silently
            // with no marker drawn.
            val currentLocation =
                locationRepository.getCurrentLocation() ?: return@launch
            val lat = currentLocation.lat ?: return@launch
            val lng = currentLocation.lng ?: return@launch

            // Both coordinates must be non-zero; a location of (0.0, -74.0) is skipped just like
            // (0.0, 0.0).
            if (lat != 0.0 && lng != 0.0) {
                mapManager.mPanicoyPanicoLocation = Point2(lat, lng)

                mapManager.mrkrClient = R.drawable.ic_store_location_selected

                mapManager.drawMarkers()
            }
        }
    }

    // Reverse-geocodes the point picked on the map; if it matches the given address it is used,
    // otherwise the geocoded address is offered for selection.
    fun getAddress(address: Address, validate: Boolean) {
        viewModelScope.launch {
            // Geocoder.getFromLocation blocks, so the lookup and its checks run on Dispatchers.IO,
            // and the listener callbacks below are therefore called on that background thread.
            val addressResx = withContext(Dispatchers.IO) {
                val context = mapManager.paramContext
                val lat = mapManager.oAddress?.lat
                val lng = mapManager.oAddress?.lng
                val listeners = mapManager.listeners

                // lat and lng are strings here; a null or empty one fails before any geocoding is
                // attempted.
                if (lat.isNullOrEmpty() || lng.isNullOrEmpty()) {
                    val message = context.getString(R.string.error_select_location)
                    listeners.forEach { callback ->
                        callback.onAddressSelected(message)
                    }
                    return@withContext ApiResponse.Error(context.getString(R.string.error_select_location))
                }

                val geocoder = Geocoder(context)

                // Only one result is requested; an IOException from the geocoder becomes null and
                // takes the same error path as an empty list.
                val addressResults = try {
                    geocoder.getFromLocation(
                        MoneyUtils.parseDoubleOrZero(mapManager.oAddress?.lat),
                        MoneyUtils.parseDoubleOrZero(mapManager.oAddress?.lng),
                        1
                    )
                } catch (e: IOException) {
                    null
                }

                if (addressResults.isNullOrEmpty()) {
                    val message = context.getString(R.string.error_select_location)
                    listeners.forEach { callback ->
                        callback.onAddressSelected(message)
                    }
                    return@withContext ApiResponse.Error(context.getString(R.string.error_select_location))
                }

                val addressResult = addressResults[0]

                return@withContext ApiResponse.Success(Address().apply {
                    // Example: subThoroughfare "12" and thoroughfare null give "12 ", trimmed to
                    // "12"; both null give an empty line, and the lambda returns an Error from
                    // withContext instead of a Success.
                    val addressLine =
                        "${addressResult.subThoroughfare ?: ""} ${addressResult.thoroughfare ?: ""}".trim()
                    if (addressLine.isEmpty()) {
                        return@withContext ApiResponse.Error(context.getString(R.string.error_address_line_no_found))
                    }

                    // The id is carried over from the map's address because the geocoded result
                    // has none.
                    id = mapManager.oAddress?.id ?: ""
                    this.address = addressLine
                    city = addressResult.locality
                    state = addressResult.adminArea
                    country = addressResult.countryName
                    zipCode = addressResult.postalCode
                    this.lat = addressResult.latitude.toString()
                    this.lng = addressResult.longitude.toString()
                    country = addressResult.countryCode
                })
            }
            // An Error yields null here, skips the apply block and is published by the last line.
            val addressY = (addressResx as? ApiResponse.Success<Address>)?.data

            addressY?.apply {

                // The comparison uses Address's own equals; a differing geocoded address is only
                // offered for selection and is not validated.
                if (this != address) {
                    mutableSelectedAddress.value = Event(this)
                } else {
                    viewModelScope.launch {
                        if (validate) {
                            validateAddress(this@apply)
                        } else {
                            mutableAddressResult.value = Event(ApiResponse.Success(this@apply))
                        }
                    }
                }
                // Leaving here keeps the final line from overwriting the result set above.
                return@launch
            }

            mutableAddressResult.value = Event(addressResx)
        }
    }

    /**
     * This view model is itself in mapManager.listeners, so the error messages sent during
     * getAddress end up logged here; a null message is logged as "Address Error".
     */
    override fun onAddressSelected(error: String?) {
        Logger.error(error ?: "Address Error")
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops the shared managers from holding and calling a cleared view model.
        if (mapManager.listeners.contains(this)) mapManager.listeners.remove(this)
        addressValidator.removeListener(this)
    }

    class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this class or a supertype of it passes; any other class throws
            // IllegalArgumentException, and each created instance gets a new UserRepository for
            // the application.
            return if (modelClass.isAssignableFrom(ValidateAddressViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                ValidateAddressViewModel(application, UserRepository(application)) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
