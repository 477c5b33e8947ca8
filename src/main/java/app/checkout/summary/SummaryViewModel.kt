/*
 * Holds the checkout summary screen's figures (cart items, subtotal, discount, tax, tip, totals,
 * loyalty points, fees, tip options and store status) as LiveData that a screen observes. Each
 * figure is read from CheckoutManager, CartManager, PointsManager or StoreRepository on
 * Dispatchers.IO inside viewModelScope and posted back. The init block registers this object as a
 * listener on the three managers, so their callbacks rerun the matching loaders. Separate loader
 * classes get this object and post into its public MutableLiveData fields. onCleared unregisters
 * the listeners.
 */
package app.checkout.summary

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.Location
import com.braronia.app.core.data.repository.StoreRepository
import app.model.ServiceFee
import app.model.Coupon
import app.model.ItemDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import app.base.AppViewModel
import app.cart2.CartManager
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutMessage
import app.event.Event
import app.event.UiState
import app.map.PointsManager
import app.map.ValueHolder
import app.format.MoneyUtils
import app.format.CombinedLiveData
import app.format.NumberUtils
import app.model.Tips
import app.network.response.ApiResponse

class SummaryViewModel(ap: Application, val repository: StoreRepository)
    : AppViewModel(ap), CartManager.CartListener,
    PointsManager.PointsListener {

    /**
     * Shared managers from getInstance; the ViewModel registers with each in init and must
     * unregister in onCleared.
     */
    val calculator = CheckoutManager.getInstance(context)
    private val pointsManager = PointsManager.getInstance(context)
    private val cartManager = CartManager.getInstance(context)

    /**
     * Each private MutableLiveData is exposed through a read-only LiveData below it, so observers
     * cannot post into it.
     */
    private val _cartItems = MutableLiveData<ArrayList<ItemDetail>>()
    val cartItems: LiveData<ArrayList<ItemDetail>> = _cartItems

    private val _subtotal = MutableLiveData<Long>()
    val subtotal: LiveData<Long> = _subtotal

    private val _discount = MutableLiveData<Long>()
    val discount: LiveData<Long> = _discount

    private val _tax = MutableLiveData<Long>()
    val tax: LiveData<Long> = _tax

    private val _total = MutableLiveData<Long>()
    val total: LiveData<Long> = _total

    private val _totalText = MutableLiveData<String>()
    val totalText: LiveData<String> = _totalText

    private val _tip = MutableLiveData<Long>()
    val tipAmount: LiveData<Long> = _tip

    /**
     * The first value is the points count followed by the points label, and the second is their
     * money amount; both are filled by loadLoyaltyPoints.
     */
    private val _pointValues = MutableLiveData<Pair<String, Long>>()
    val loyaltyInfo: LiveData<Pair<String, Long>> = _pointValues

    private val _deliveryLocation = MutableLiveData<Location?>()

    private val _checkoutState = MutableLiveData<CheckoutMessage>()

    private val _onLooggedIn = MutableLiveData<Event<Long?>>()
    val points: LiveData<Event<Long?>> = _onLooggedIn

    private val _loggedInfo = MutableLiveData<Event<Int?>>()
    val loggedInfo: LiveData<Event<Int?>> = _loggedInfo

    private val _orderId = MutableLiveData<Event<CheckoutMessage>>()

    private val _indicatorriii = MutableLiveData<Event<ValueHolder<Boolean>>>()
    val flags: LiveData<Event<ValueHolder<Boolean>>> = _indicatorriii

    /**
     * Null until applyLoyaltyPoints runs; after that, either the valid points or 0.
     */
    var selectedPoints: Long? = null

    // The LiveData the summary's loaders post to, under the names they use, and what
    // SummaryFragment observes.
    val app: Application get() = getApplication()
    val canOrderNowMutable: MutableLiveData<Event<CheckoutMessage>> = _orderId
    val discountMutable: MutableLiveData<Long> = _discount
    val taxMutable: MutableLiveData<Long> = _subtotal
    val shippingMutable: MutableLiveData<Long> = _tax
    val flagsMutable: MutableLiveData<Event<ValueHolder<Boolean>>> = _indicatorriii
    val orderCheck: LiveData<Event<ValueHolder<Boolean>>> = flags
    val deliveryLocation: MutableLiveData<Location?> = _deliveryLocation

    val subtotalMutable = MutableLiveData<Long>()
    val deliveryFee: LiveData<Long> = subtotalMutable

    val cartItemsMutable = MutableLiveData<ServiceFee?>()
    val serviceFee: LiveData<ServiceFee?> = cartItemsMutable

    /** The tip options of the checkout; null when no tip can be given. */
    val deliveryAddress = MutableLiveData<Tips?>()
    /** Each suggested percentage with its amount on the subtotal; an error with no text hides the tips. */
    val addressLabel: LiveData<ApiResponse<List<Pair<Double, Long>>>> = deliveryAddress.map { tips ->
        if (tips == null) ApiResponse.Error(null)
        else ApiResponse.Success((tips.suggestedValues ?: arrayListOf()).map { percent ->
            percent to Math.round(calculator.getSubtotal() * percent / 100.0)
        })
    }

    /** The custom tip typed in, -1 when none. */
    val promoMutable = MutableLiveData<Event<Long>>()
    val customTip: LiveData<Event<Long>> = promoMutable

    /** The position of the chosen tip option, -1 when none. */
    val pointsMutable = MutableLiveData<Event<Int>>()
    val selectedTip: LiveData<Event<Int>> = pointsMutable

    /**
     * Only applyLoyaltyPoints posts here.
     */
    private val notNowMutable = MutableLiveData<Event<Boolean>>()
    val notNowActive: LiveData<Event<Boolean>> = notNowMutable

    /**
     * The listeners are registered before any load starts, so changes that arrive while loading
     * trigger reloads. Each load runs in its own coroutine, so the order in which the values are
     * posted is not fixed.
     */
    init {
        calculator.addListener(this)
        cartManager.addListener(this)
        pointsManager.addListener(this)
        viewModelScope.launch {
            _subtotal.postValue(withContext(Dispatchers.IO) { calculator.getSubtotal() })
        }
        viewModelScope.launch {
            _discount.postValue(withContext(Dispatchers.IO) { calculator.getCouponDiscount() })
        }
        viewModelScope.launch {
            _tax.postValue(withContext(Dispatchers.IO) { calculator.getTaxAmount() })
        }
        loadAppliedPromos()
        viewModelScope.launch {
            _total.postValue(withContext(Dispatchers.IO) { calculator.calculateTotalWithTip() })
        }
        loadDeliveryLocationIfNeeded()
        loadTip()
        // Each loader is called through its invoke operator in a separate coroutine, so a slow
        // loader does not hold up the others.
        viewModelScope.launch { DeliveryFeeLoader(this@SummaryViewModel)() }
        viewModelScope.launch { ServiceFeeLoader(this@SummaryViewModel)() }
        viewModelScope.launch { getTipsCoroutine(this@SummaryViewModel) }
        viewModelScope.launch { CanOrderNow(this@SummaryViewModel)() }
        loadCart()
        loadLoyaltyPoints()
        // total above gets the raw amount, and loadTotal posts the formatted text of its own
        // calculateTotalWithTip call.
        loadTotal()
        // The posted store status feeds readyState.
        viewModelScope.launch {
            _checkoutState.postValue(withContext(Dispatchers.IO) { calculator.getStoreStatus() })
        }
    }

    /**
     * For example, 50 valid points set selectedPoints to 50, pass 50 to setTipAmount and post
     * false to notNowActive. Invalid points post true.
     */
    fun applyLoyaltyPoints(points: Long?) {
        // Points that are not valid reset the redeemed amount to zero.
        selectedPoints = if (NumberUtils.isValid(points)) points else 0L
        // Covers a null that passed the check, so setTipAmount always gets a number.
        calculator.setTipAmount(selectedPoints ?: 0L)
        // No tip chosen marks "not now".
        notNowMutable.postValue(Event(selectedPoints == 0L))
    }

    /**
     * pointsManager.update runs between the IO reads, so pointsAmount and pointsLabel are read
     * after the new settings and reward are in place.
     */
    private fun loadLoyaltyPoints() {
        viewModelScope.launch {
            val loyaltyPtsSettings = withContext(Dispatchers.IO) { repository.getLoyaltySettings() }
            val purchaseReward = withContext(Dispatchers.IO) { repository.getPurchaseReward() }
            pointsManager.update(loyaltyPtsSettings, purchaseReward, false)
            // A null pointsToUse counts as 0, so the label reads "0" followed by the points label.
            val points = withContext(Dispatchers.IO) { calculator.pointsToUse ?: 0 }
            val subtotal = withContext(Dispatchers.IO) { calculator.getSubtotal() }
            val pointsAmount = withContext(Dispatchers.IO) { pointsManager.pointsAmount(points, subtotal) }
            val label = withContext(Dispatchers.IO) { pointsManager.pointsLabel }
            _pointValues.postValue(Pair("$points $label", pointsAmount))
        }
    }

    /**
     * Posts the manager's current items list without reading on IO.
     */
    private fun loadCart() {
        viewModelScope.launch {
            _cartItems.postValue(cartManager.items)
        }
    }

    private fun loadAppliedPromos() {
        viewModelScope.launch {
            // The applied coupon is read again through CouponLoader, which posts its discount to
            // discountMutable.
            CouponLoader(this@SummaryViewModel)()
        }
    }

    fun loadTip() {
        viewModelScope.launch {
            val tipValue = withContext(Dispatchers.IO) { calculator.getTipAmount() }
            _tip.postValue(tipValue)
        }
    }

    /**
     * Refreshes only totalText; total is set once in init.
     */
    fun loadTotal() {
        viewModelScope.launch {
            val totalValue = withContext(Dispatchers.IO) { calculator.calculateTotalWithTip() }
            _totalText.postValue(MoneyUtils.formatCurrency(totalValue))
        }
    }

    /**
     * The loader runs in its own launched coroutine, so callers do not wait for it.
     */
    private fun loadDeliveryLocationIfNeeded() {
        viewModelScope.launch {
            CurrentLocationLoader(this@SummaryViewModel)()
        }
    }

    /**
     * The promo argument is not read; cart, total and coupon discount are all fetched again.
     */
    override fun onCouponApplied(promo: ApiResponse<Coupon?>) {
        loadCart()
        loadTotal()
        loadAppliedPromos()
    }

    override fun onPointsChanged(points: ApiResponse.Success<*>) {
        loadLoyaltyPoints()
        loadTotal()
    }

    /**
     * The argument is not read. Location, delivery fee, service fee and total are reloaded,
     * because each may depend on the delivery choice.
     */
    override fun onDeliveryChanged(
        deliveryAddress: Pair<Boolean?, Address?>?
    ) {

        loadDeliveryLocationIfNeeded()
        viewModelScope.launch { DeliveryFeeLoader(this@SummaryViewModel)() }
        viewModelScope.launch { ServiceFeeLoader(this@SummaryViewModel)() }
        loadTotal()
    }

    override fun onTipAmountChanged() {
        loadTip()
        loadTotal()
    }

    /**
     * Both the tip amount and the tip options are fetched again, along with the total.
     */
    override fun onPaymentMethodsChanged(list: ArrayList<UiState>) {
        loadTip()
        viewModelScope.launch { getTipsCoroutine(this@SummaryViewModel) }
        loadTotal()
    }

    override fun onCartChanged(cartItems: ArrayList<ItemDetail>) {
    }

    /**
     * Reloads only the loyalty points figures.
     */
    override fun onChanged() {
        loadLoyaltyPoints()
    }

    /**
     * Without removal, the managers would keep calling back into a cleared ViewModel and keep a
     * reference to it.
     */
    override fun onCleared() {
        super.onCleared()
        calculator.removeListener(this)
        cartManager.removeListener(this)
        pointsManager.removeListener(this)
    }

    /**
     * Passed to ViewModelProvider, because SummaryViewModel needs an Application and a repository
     * in its constructor.
     */
    class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only SummaryViewModel, each time with a new StoreRepository; any other class
            // throws.
            if (modelClass.isAssignableFrom(SummaryViewModel::class.java)) {
                return SummaryViewModel(application, StoreRepository(application)) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Recomputed only when _checkoutState changes, and it reads the cart's value at that moment.
     * If the store status arrives before the cart list, the result is false, and a later cart post
     * does not change it.
     */
    val readyState: LiveData<Boolean> =
        _checkoutState.map { state ->
            state != null && _cartItems.value != null
        }

    /**
     * True once both the points and loggedInfo events are present in the pair that
     * CombinedLiveData emits.
     */
    val loyaltyPointsState: LiveData<Boolean> =
        CombinedLiveData(points, loggedInfo).map { (pointsEvent, infoEvent) ->
            pointsEvent != null && infoEvent != null
        }

}
