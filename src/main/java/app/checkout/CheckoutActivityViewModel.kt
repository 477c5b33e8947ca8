package app.checkout

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.cart2.CartManager
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutResult
import app.checkout4.DeleteRequest2
import app.event.Event
import app.event.PaymentMethod
import app.format.ListUtils
import app.format.MoneyUtils
import app.model.Coupon
import app.model.ItemDetail
import app.model.OrderInfo
import app.network.response.Resource
import app.network.response.Resource2
import app.repository.UserRepository
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.ApiLocation
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

class CheckoutActivityViewModel(
    application: Application,
    private val userRepository: UserRepository
) : AppViewModel(application), CartManager.CartListener {
    private val checkoutManager: CheckoutManager = CheckoutManager.getInstance(context)
    private val cartManager: CartManager = CartManager.getInstance(context)

    private val totalMutable = MutableLiveData<Pair<String, String>>()
    val totalData: LiveData<Pair<String, String>> = totalMutable

    private val addressResult = MutableLiveData<Resource<OrderInfo>>()
    val addressResultData: LiveData<Resource<OrderInfo>> = addressResult

    private val estimateResult = MutableLiveData<Event<Resource<CheckoutResult>>>()
    val estimateResultData: LiveData<Event<Resource<CheckoutResult>>> = estimateResult

    private val shippingResult = MutableLiveData<Event<Resource<String>>>()

    private val messageResult = MutableLiveData<Event<Resource<String>>>()
    val messageData: LiveData<Event<Resource<String>>> = messageResult

    private val deleteResult = MutableLiveData<Event<DeleteRequest2>>()

    private val cancelDeleteResult = MutableLiveData<Event<DeleteRequest2>>()
    val cancelDeleteResultData: LiveData<Event<DeleteRequest2>> = cancelDeleteResult

    val user: LiveData<User>

    private var cartLoaded: Boolean = false
    var userDeleteState: LiveData<Resource<Boolean>>

    init {
        // These registrations are paired with removals in onCleared, so the managers stop calling
        // back into a cleared ViewModel.
        checkoutManager.addListener(this)
        cartManager.addListener(this)
        user = userRepository.observeUser()
        getTotal()
        // Each new user emission re-queries the delete request status for that user.
        userDeleteState = user.switchMap { userRepository.getDeleteRequestStatus(it) }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (userRepository.isGuestModeAllowed()) {
                    checkCartItems()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        checkoutManager.removeListener(this)
        cartManager.removeListener(this)
    }

    private fun getTotal() {
        viewModelScope.launch {
            val itemsCount = withContext(Dispatchers.IO) {
                // Counts units, not lines: two lines with quantities 2 and 3 give 5.
                cartManager.items.sumOf { it.quantity }
            }
            // Only counts above 1 take the plural label, so 0 shows as "0 item".
            val itemsLabel = when (itemsCount > 1) {
                true -> "$itemsCount ${context.getString(R.string.items)}"
                false -> "$itemsCount ${context.getString(R.string.item)}"
            }
            val totalValue = withContext(Dispatchers.IO) {
                checkoutManager.calculateTotalWithTip()
            }.let { MoneyUtils.formatCurrency(it) }

            // First is the item label and second is the formatted total with tip, published
            // together on the main thread.
            totalMutable.value = itemsLabel to totalValue
        }
    }

    override fun onCouponApplied(coupon: Resource2<Coupon>) {
        getTotal()
    }

    override fun onPointsChanged(points: Resource2.Success) {
        getTotal()
    }

    override fun onCartChanged(cartItems: ArrayList<ItemDetail>) {
    }

    override fun onDeliveryChanged(delivery: Pair<Boolean, Address>) {
        getTotal()
    }

    override fun onTipAmountChanged() {
        getTotal()
    }

    override fun onPaymentMethodsChanged(list: ArrayList<PaymentMethod>) {
        getTotal()
    }

    private suspend fun checkCartItems() {
        val token = withContext(Dispatchers.IO) {
            // With no token, cartLoaded stays false.
            userRepository.getUserToken()
        } ?: return
        val list = withContext(Dispatchers.IO) {
            userRepository.getUserAddresses(token)
        }
        // True only when the address list has at least one entry.
        cartLoaded = ListUtils.isNotEmpty(ArrayList(list))
    }

    private suspend fun fetchEstimate(): Resource<CheckoutResult> {
        if (checkoutManager.isPickupSelected()) {
            // A missing lastSyncTime counts as 0, so the elapsed time is huge and a fresh estimate
            // is always requested. The window below is 300000 ms.
            val idx = checkoutManager.scheduleTime?.lastSyncTime ?: 0L
            val elapsed = System.currentTimeMillis() - idx
            // إعادة طلب التقدير فقط إذا مرّت أكثر من خمس دقائق على آخر مزامنة
            if (elapsed > 5 * 60 * 1000) {
                val order = checkoutManager.getOrderTime()
                val address = checkoutManager.address
                // Without an address the tip settings are reset and a NoAddress error is returned.
                // The stored address is left as it is.
                if (address == null) {
                    checkoutManager.setTipSettings(null)
                    return Resource.error(
                        CheckoutResult.NoAddress(null),
                        context.getString(R.string.error_empty_address)
                    )
                }
                val place: ApiLocation? = userRepository.getCurrentLocation()
                val placeId = place?.uuid
                // Without a location uuid, both the tip settings and the stored address are
                // cleared. Listeners are notified so they see the cleared address before the error
                // is returned.
                if (placeId == null) {
                    checkoutManager.setTipSettings(null)
                    checkoutManager.address = null
                    checkoutManager.notifyListeners()
                    return Resource.error(
                        CheckoutResult.NoLocation(null),
                        context.getString(R.string.error_empty_address)
                    )
                }
                val estimateBody = address.getEstimateBody(checkoutManager.getSubtotal(), order)
                val res = userRepository.estimateDelivery(
                    placeId,
                    estimateBody,
                    checkoutManager.isOrderingOpen(),
                    checkoutManager.timeZoneId
                )
                // Set before branching so that success and error results both carry the address
                // that was estimated.
                res.address = address
                if (res is CheckoutResult.Success) {
                    checkoutManager.setTipSettings(res.settings)
                    return Resource.success(res)
                }
                // Any result other than Success resets tip settings and drops the address, so the
                // next estimate needs a new address.
                checkoutManager.setTipSettings(null)
                checkoutManager.address = null
                checkoutManager.notifyListeners()
                // Success has already returned above. Its branch only keeps this when exhaustive
                // over the result types.
                val message = when (res) {
                    is CheckoutResult.Success -> null
                    is CheckoutResult.Error -> res.message
                    is CheckoutResult.Rejected -> res.message
                    is CheckoutResult.Failure -> res.message
                    is CheckoutResult.NoAddress -> res.message
                    is CheckoutResult.NoLocation -> res.message
                }
                return Resource.error(res, message)
            }
        }
        // Reached when pickup is not selected or the last sync is recent enough. It returns
        // success with no data, so no request is made.
        return Resource.success(null)
    }

    fun clearCheckout() {
        viewModelScope.launch {
            checkoutManager.clear()
        }
    }

    fun cancelDeleteRequest() {
        viewModelScope.launch {
            // Loading is posted before the request so the UI can show progress.
            messageResult.value = Event(Resource.loading())
            val result = userRepository.cancelDeleteRequest()
            if (result is Resource2.Success) {
                messageResult.value = Event(Resource.success(result.data))
                // If no user is loaded yet, success is still posted, but the local deletion flag
                // is not updated.
                val currentUser = user.value ?: return@launch
                currentUser.requestDeletion = false
                userRepository.updateUser(currentUser)
            } else if (result is Resource2.Error) {
                messageResult.value = Event(Resource.error(result.message))
            } else {
                // Any other result state is reported as an error with no message.
                messageResult.value = Event(Resource.error(null))
            }
        }
    }

    class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This factory only builds CheckoutActivityViewModel. Any other class throws.
            if (modelClass.isAssignableFrom(CheckoutActivityViewModel::class.java)) {
                return CheckoutActivityViewModel(
                    application = application,
                    userRepository = UserRepository(application)
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
