/*
 * Holds the observable state of the new-address screen: form errors, the geocoded address to save,
 * a delivery estimate and the outcome of saving an address. The mutable streams are internal so
 * that SaveCoroutine and SaveAddressCoroutine can post to them, while observers see only the
 * read-only LiveData. fetchEstimate combines the repository's current location with the shared
 * CheckoutManager's subtotal, order time and time zone. onScheduleChanged reuses the last
 * estimated address to ask again.
 */
package app.address

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutResult
import app.event.Event
import app.map.FormState
import app.network.response.Resource2
import app.repository.UserRepository
import com.braronia.app.core.models.Address
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewAddressViewModel(application: Application, internal val repository: UserRepository)
    : AppViewModel(application) {

    internal val mutableFormState = MutableLiveData<Event<FormState>>()
    val formState: LiveData<Event<FormState>> = mutableFormState

    internal val mutableSaveResult = MutableLiveData<Event<Resource2<Address>>>()
    val saveResult: LiveData<Event<Resource2<Address>>> = mutableSaveResult

    internal val mutableEstimate = MutableLiveData<Event<Resource2<CheckoutResult>>>()
    val estimate: LiveData<Event<Resource2<CheckoutResult>>> = mutableEstimate

    internal val mutableAddressSave = MutableLiveData<Event<Resource2<Address>>>()
    val addressSave: LiveData<Event<Resource2<Address>>> = mutableAddressSave

    internal suspend fun fetchEstimate(address: Address): Resource2<CheckoutResult> {
        val location = repository.getCurrentLocation()
        // Without a current location uuid no estimate can be requested, so a localized error is
        // returned instead.
        val locationUuid = location?.uuid
            ?: return Resource2.errorMessage(context.getString(R.string.error_fail_get_location))

        val singletonCheckout = CheckoutManager.getInstance(context)
        val body = address.getEstimateBody(singletonCheckout.getSubtotal(), singletonCheckout.getOrderTime())
        val result = repository.estimateDelivery(locationUuid, body,
                                                 singletonCheckout.isOrderingOpen(),
                                                 singletonCheckout.timeZoneId)
        // Remembers which address produced this result, so onScheduleChanged can request a new
        // estimate for it later without the form.
        result.address = address

        // Failures are passed on with the CheckoutResult itself as data, so observers can tell
        // which kind of error occurred; only a success updates the checkout's tip settings.
        return if (result !is CheckoutResult.Success) {
            Resource2<CheckoutResult>(2, result, null)
        } else {
            singletonCheckout.setTipSettings(result.data)
            Resource2.success(result)
        }
    }

    // --- Delivery ------------------------------------------------------------------------------

    override fun onScheduleChanged(day: String?, time: String?, timeZoneId: String?) {
        viewModelScope.launch {
            // Verify initial estimate
            val estimate = mutableEstimate.value ?: return@launch
            // Returns early when there is no earlier estimate or it carries no result or address,
            // so nothing is retried before a first estimate.
            val resources = estimate.content ?: return@launch
            val result = resources.data ?: return@launch
            val addr = result.address ?: return@launch

            // Only an estimate that failed because of the delivery time is retried; a successful
            // or otherwise failed estimate stays as it is.
            if (result is CheckoutResult.ChangeDeliveryTimeError ||
                result is CheckoutResult.DeliveryTimeError) {
                mutableEstimate.value = Event(Resource2.loading(null))
                // The request runs off the main thread, and the result is posted back after
                // withContext returns to the launching context.
                val estimateResult = withContext(Dispatchers.Default) {
                    fetchEstimate(addr)
                }
                mutableEstimate.value = Event(estimateResult)
            }
        }
    }

    class ViewModelFactory(private val application: Application)
        : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each created view model gets its own new UserRepository built from the application.
            if (modelClass.isAssignableFrom(NewAddressViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return NewAddressViewModel(application, UserRepository(application)) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }

}
