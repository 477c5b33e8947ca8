/*
 * Backs the checkout screen with LiveData for the cart total label, the delivery estimate, store
 * status, the user and the cancellation of a delete request. In init it registers itself as a
 * listener on the CheckoutManager and CartManager instances, and onCleared removes it again. Most
 * listener callbacks just recompute the total pair. The user LiveData from the repository drives
 * userDeleteState and firstInstall through switchMap, so both re-run whenever the user emits.
 * fetchEstimate is a suspend function that refreshes the delivery estimate only when it is stale,
 * and it clears the manager's address and tip settings when the refresh fails.
 */
package app.checkout

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.cart2.CartManager
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutResult
import app.checkout4.CheckoutRequest
import app.event.Event
import app.event.UiState
import app.format.StringUtils
import app.format.MoneyUtils
import app.model.Coupon
import app.model.ItemDetail
import app.model.OrderInfo
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.repository.CheckoutRepository
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.Location
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import app.checkout4.CheckoutMessage
import com.braronia.app.checkout.ShippingDataState

class CheckoutActivityViewModel(
    application: Application,
    val repository: CheckoutRepository
) : AppViewModel(application), CartManager.CartListener {
    /**
     * Both managers come from getInstance(context), so the state they hold reaches beyond this
     * view model; init adds this object as their listener.
     */
    val checkoutManager: CheckoutManager = CheckoutManager.getInstance(context)
    val cartManager: CartManager = CartManager.getInstance(context)

    /**
     * First is the item-count label and second the formatted total with tip; only getTotal sets
     * it.
     */
    private val totalMutable = MutableLiveData<Pair<String, String>>()
    val totalData: LiveData<Pair<String, String>> = totalMutable

    val _addressResult = MutableLiveData<Resource2<*>>()
    val addressResultData: LiveData<Resource2<*>> = _addressResult

    val estimateResult = MutableLiveData<Event<Resource2<CheckoutResult>>>()
    val estimateResultData: LiveData<Event<Resource2<CheckoutResult>>> = estimateResult

    val shippingResult = MutableLiveData<ShippingDataState<Boolean>>()

    private val messageResult = MutableLiveData<Event<Resource2<String?>>>()
    val messageData: LiveData<Event<Resource2<String?>>> = messageResult

    /**
     * loadStoreStatus fills this with the store status when that status is AcceptOrderWhenClosed.
     */
    val deleteResult = MutableLiveData<Event<Resource2<CheckoutMessage.AcceptOrderWhenClosed>>>()

    val cancelDeleteResult = MutableLiveData<Event<CheckoutRequest>>()
    val cancelDeleteResultData: LiveData<Event<CheckoutRequest>> = cancelDeleteResult

    val user: LiveData<User?>

    /**
     * checkCartItems sets this to true when the user's address list has items. It stays false when
     * guest mode is not allowed or when no user token exists.
     */
    var cartLoaded: Boolean = false
    /**
     * Assigned once in init, after user, because the switchMap reads user.
     */
    var userDeleteState: LiveData<Resource2<Boolean>>

    /** The app-install reward, asked for once per install when a user is signed in. */
    val firstInstall: LiveData<Resource2<Any?>>

    /**
     * Listener registration and the user source come first; the switchMaps below need user already
     * assigned.
     */
    init {
        checkoutManager.addListener(this)
        cartManager.addListener(this)
        user = repository.observeUser()
        getTotal()
        // switchMap swaps to a new delete-status source for each user emission, so only the latest
        // user's status reaches observers.
        userDeleteState = user.switchMap { repository.getDeleteRequestStatus(it) }
        // The liveData builder runs CheckoutInitLoader in its own scope, and each new user value,
        // including null, restarts it.
        firstInstall = user.switchMap { liveData { CheckoutInitLoader(this@CheckoutActivityViewModel, it).load(this) } }
        // Both the guest-mode check and the cart check run on Dispatchers.IO.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (repository.isGuestModeAllowed()) {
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

    /**
     * Each call launches its own coroutine, so overlapping calls can finish in any order and the
     * last to finish sets the value. Example: positions 2 and 1 sum to 3, giving "3 " plus the
     * items string; a sum of 1 or 0 uses the singular string.
     */
    private fun getTotal() {
        viewModelScope.launch {
            val itemsCount = withContext(Dispatchers.IO) {
                cartManager.items.sumOf { it.position }
            }
            val itemsLabel = when (itemsCount > 1) {
                true -> "$itemsCount ${context.getString(R.string.items)}"
                false -> "$itemsCount ${context.getString(R.string.item)}"
            }
            val totalValue = withContext(Dispatchers.IO) {
                checkoutManager.calculateTotalWithTip()
            }.let { MoneyUtils.formatCurrency(it) }

            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            totalMutable.value = itemsLabel to totalValue
        }
    }

    override fun onCouponApplied(coupon: ApiResponse<Coupon?>) {
        getTotal()
    }

    override fun onPointsChanged(points: ApiResponse.Success<*>) {
        getTotal()
    }

    /**
     * Cart changes alone do not recompute the total here.
     */
    override fun onCartChanged(cartItems: ArrayList<ItemDetail>) {
    }

    override fun onDeliveryChanged(delivery: Pair<Boolean?, Address?>?) {
        getTotal()
    }

    override fun onTipAmountChanged() {
        getTotal()
    }

    override fun onPaymentMethodsChanged(list: ArrayList<UiState>) {
        getTotal()
    }

    /**
     * Returns early with cartLoaded unchanged when there is no user token.
     */
    private suspend fun checkCartItems() {
        val token = withContext(Dispatchers.IO) {
            repository.getUserToken()
        } ?: return
        val list = withContext(Dispatchers.IO) {
            repository.getUserAddresses()
        }
        cartLoaded = StringUtils.hasItems(list)
    }

    /**
     * Returns Resource2.success(null) without any call when on-demand delivery is not selected or
     * the last sync is recent.
     */
    suspend fun fetchEstimate(): Resource2<CheckoutResult> {
        if (checkoutManager.isOnDemandDeliverySelected()) {
            // A missing tipSettings or lastSyncTime becomes 0. Elapsed then equals the current
            // epoch millis, which is far above the 300000 ms limit, so the estimate is always
            // fetched.
            val idx = checkoutManager.tipSettings?.lastSyncTime ?: 0L
            val elapsed = System.currentTimeMillis() - idx
            // إعادة طلب التقدير فقط إذا مرّت أكثر من خمس دقائق على آخر مزامنة
            if (elapsed > 5 * 60 * 1000) {
                val order = checkoutManager.getOrderTime()
                val address = checkoutManager.address
                // Without an address only the tip settings are cleared, and a Resource2 holding
                // GenericError and the empty-address text is returned.
                if (address == null) {
                    checkoutManager.setTipSettings(null)
                    return Resource2(2, CheckoutResult.GenericError(null),
                        context.getString(R.string.error_empty_address)
                    )
                }
                val place: Location? = repository.getCurrentLocation()
                val placeId = place?.uuid
                // When the current location has no uuid, the tip settings and address are cleared
                // and listeners are told the delivery address changed.
                if (placeId == null) {
                    checkoutManager.setTipSettings(null)
                    checkoutManager.address = null
                    checkoutManager.notifyDeliveryAddress()
                    return Resource2(2, CheckoutResult.GenericError(null),
                        context.getString(R.string.error_empty_address)
                    )
                }
                val estimateBody = address.getEstimateBody(checkoutManager.getSubtotal(), order)
                val res = repository.estimateDelivery(
                    placeId,
                    estimateBody,
                    checkoutManager.isOrderingOpen(),
                    checkoutManager.timeZoneId
                )
                // The tried address is attached before branching, so failed results still carry it
                // after the manager's address is cleared below.
                res.address = address
                if (res is CheckoutResult.Success) {
                    // Only a Success result stores its data as the new tip settings.
                    checkoutManager.setTipSettings(res.data)
                    return Resource2.success(res)
                }
                checkoutManager.setTipSettings(null)
                checkoutManager.address = null
                checkoutManager.notifyDeliveryAddress()
                // Takes the error text from the five error subtypes; any other non-success result
                // gives a null message.
                val message = when (res) {
                    is CheckoutResult.ChangeDeliveryTimeError -> res.error
                    is CheckoutResult.DeliveryTimeError -> res.error
                    is CheckoutResult.GenericError -> res.error
                    is CheckoutResult.MinAmountError -> res.error
                    is CheckoutResult.ZoneError -> res.error
                    else -> null
                }
                return Resource2(2, res, message)
            }
        }
        return Resource2.success(null)
    }

    /** The shipping data the checkout screen hands on to its fragments. */
    val shippingDataState = MutableLiveData<ShippingDataState<Address>>()

    /** The user the checkout is for, as the checkout manager reports it. */
    val selectedUser = MutableLiveData<User?>()

    /** ResourceStatus of the work the checkout screen shows progress for. */
    val loadingState = MutableLiveData<Int>()

    /**
     * postValue lets this callback run on any thread; the value reaches observers on the main
     * thread.
     */
    override fun onUserChanged(data: User?) {
        super.onUserChanged(data)
        selectedUser.postValue(data)
    }

    /** Forgets the checkout's user, card and payment method. */
    fun clearInfo() {
        // The user is cleared and announced first, then a single payment notification covers both
        // the card and the selected payment.
        viewModelScope.launch {
            checkoutManager.user = null
            checkoutManager.notifyUserChanged()
            checkoutManager.card = null
            checkoutManager.selectedPayment = null
            checkoutManager.notifyPaymentMethodsChanged()
        }
    }

    /** Posts the order: SummaryFragment's PostOrderJob asks for it through SharedViewModel. */
    fun resetPostOrder() {
        viewModelScope.launch { PostOrderCoroutine(this@CheckoutActivityViewModel).run() }
    }

    /** An order id came back for this checkout, so the finished checkout is cleared. */
    fun resetOrderIdEvents() {
        clearCheckout()
    }

    /** The store's state when it takes orders while closed, with the announcement to show. */
    fun loadStoreStatus() {
        viewModelScope.launch {
            val status = withContext(Dispatchers.IO) { checkoutManager.getStoreStatus() }
            // Any other status is ignored, and deleteResult keeps its previous value.
            if (status is CheckoutMessage.AcceptOrderWhenClosed) deleteResult.value = Event(Resource2.success(status))
        }
    }

    fun clearCheckout() {
        viewModelScope.launch {
            checkoutManager.clearAfterCheckout()
        }
    }

    fun cancelDeleteRequest() {
        viewModelScope.launch {
            // Loading is posted first and then replaced by success or an error message. A result
            // that is neither Success nor Error posts an error with a null message.
            messageResult.value = Event(Resource2.loading(null))
            val result = repository.cancelDeleteRequest()
            if (result is ApiResponse.Success) {
                messageResult.value = Event(Resource2.success(result.data))
                // The success message is already posted; if user has no current value, the local
                // requestDeletion update is skipped.
                val currentUser = user.value ?: return@launch
                currentUser.requestDeletion = false
                repository.updateUser(currentUser)
            } else if (result is ApiResponse.Error) {
                messageResult.value = Event(Resource2.errorMessage(result.error))
            } else {
                messageResult.value = Event(Resource2.errorMessage(null))
            }
        }
    }

    /** The settings synced from the merchant reach the points manager. */
    fun syncSettings() {
        viewModelScope.launch { RefreshSettingsCoroutine(this@CheckoutActivityViewModel).run() }
    }

    /** Preselects the only payment method, or asks for what it needs. */
    fun resetOnePayMethod() {
        viewModelScope.launch { hasOnePayMethod() }
    }

    class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also matches supertypes such as ViewModel, so those requests get
            // this view model too.
            if (modelClass.isAssignableFrom(CheckoutActivityViewModel::class.java)) {
                // Each created view model gets its own new CheckoutRepository.
                return CheckoutActivityViewModel(
                    application = application,
                    repository = CheckoutRepository(application)
                ) as T
            }
            // Any unrelated class throws instead of returning a view model.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
