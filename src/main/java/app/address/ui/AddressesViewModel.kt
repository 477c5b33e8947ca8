/*
 * Backs an address screen by exposing the user's addresses, delivery estimates and results of
 * address actions as LiveData. userData follows repository.observeUser() through switchMap, so
 * each new user value swaps in a fresh address source. The view model registers as a
 * CheckoutManager listener when built and unregisters in onCleared. Delivery changes are forwarded
 * to addresses, and schedule changes re-run loadEstimate for a stored estimate that failed on
 * delivery time. The delete, set-default and estimate coroutines in the sibling files write
 * actionState and estimateState, which is why those are internal.
 */
package app.address.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.repository.AddressesResource
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutResult
import app.event.Event
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.repository.UserRepository
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressesViewModel(
    app: Application,
    internal val repository: UserRepository
) : AppViewModel(app) {


    /**
     * Supplies subtotal, order time, ordering state and timezone for estimates, and receives tip
     * settings and the chosen address.
     */
    internal val preferences: CheckoutManager = CheckoutManager.getInstance(app)

    val userData: LiveData<Resource2<List<Address>>> = repository.observeUser().switchMap(::onUserData)

    /**
     * Written by deleteCoroutine and setDefaultCoroutine from IO threads, which is why they use
     * postValue.
     */
    internal val actionState = MutableLiveData<Event<Resource2<Any?>>>()

    /** The user's addresses, cached locally; a user without a uuid has none. */
    @Suppress("UNCHECKED_CAST")
    private fun onUserData(user: User?): LiveData<Resource2<List<Address>>> {
        val uuid = user?.uuid
        // A null user or an empty uuid gives an immediate success with an empty list, with no
        // repository query and no loading state.
        return if (uuid.isNullOrEmpty()) MutableLiveData(Resource2.success(emptyList()))
        else AddressesResource(viewModelScope, repository, uuid).resultLiveData as LiveData<Resource2<List<Address>>>
    }

    private val addressesState = MutableLiveData<Event<ApiResponse<Address>>>()
    val addresses: LiveData<Event<ApiResponse<Address>>> = addressesState

    internal val estimateState = MutableLiveData<Event<Resource2<CheckoutResult>>>()
    val estimate: LiveData<Event<Resource2<CheckoutResult>>>
        get() = estimateState

    /**
     * Undone in onCleared, so the listener registration lasts only as long as this view model.
     */
    init {
        preferences.addListener(this)
    }

    class Factory(private val app: Application) : ViewModelProvider.Factory {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This factory supports only this class, and each instance it creates gets its own new
            // UserRepository.
            if (modelClass.isAssignableFrom(AddressesViewModel::class.java)) {
                val repository = UserRepository(app)
                return AddressesViewModel(app, repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    internal suspend fun loadEstimate(address: Address): Resource2<CheckoutResult> {
        // This is a plain let rather than ?.let, so a null store uuid still enters the block,
        // where the return leaves loadEstimate itself with a location error.
        val deliveryOption = repository.getCurrentLocation()?.uuid.let { storeUuid ->
            if (storeUuid == null) {
                return Resource2.errorMessage(context.getString(R.string.error_fail_get_location))
            }

            val savedItems = preferences.getSubtotal()
            val orderTime = preferences.getOrderTime()
            val body = address.getEstimateBody(savedItems, orderTime)
            val isAscap = preferences.isOrderingOpen()
            val timeZone = preferences.timeZoneId
            repository.estimateDelivery(storeUuid, body, isAscap, timeZone)
                .apply { this.address = address }
        }

        // Any result other than Success, including delivery-time errors, is kept as the data of a
        // non-success Resource2 instead of being dropped.
        if (deliveryOption !is CheckoutResult.Success) {
            return Resource2<CheckoutResult>(2, deliveryOption, null)
        }
        // Tip settings are saved only after a successful estimate.
        preferences.setTipSettings(deliveryOption.data)
        return Resource2.success(deliveryOption)

    }

    override fun onCleared() {
        super.onCleared()
        preferences.removeListener(this)
    }

    override fun onDeliveryChanged(delivery: Pair<Boolean?, Address?>?) {
        // Only the address half of the pair is forwarded; a null pair gives Success with a null
        // address.
        addressesState.value = Event(ApiResponse.Success(delivery?.second))
    }

    override fun onScheduleChanged(scheduledDate: String?, searchedTime: String?, fullTime: String?) {
        viewModelScope.launch {
            val currentEstimate = estimateState.value?.content ?: return@launch
            val error = currentEstimate.data ?: return@launch
            val address = error.address
            // Only a stored delivery-time failure that has a known address is retried; a success
            // or any other error leaves the estimate unchanged.
            if (error !is CheckoutResult.ChangeDeliveryTimeError && error !is CheckoutResult.DeliveryTimeError) {
                return@launch
            }
            if(address == null) return@launch
            // Loading is set on the main thread before the request moves to IO, and the address is
            // saved to preferences only if the retry succeeds.
            estimateState.value = Event(Resource2.loading(null))
            val newEstimate = withContext(Dispatchers.IO) {
                loadEstimate(address)
            }
            if(newEstimate.data is CheckoutResult.Success) {
                preferences.setAddress(address)
            }
            estimateState.value = Event(newEstimate)
        }
    }

}
