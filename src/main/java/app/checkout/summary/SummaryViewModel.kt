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
import app.model.Cart
import app.model.CheckoutState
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
import app.repository.UserRepository
import app.network.response.ApiResponse

class SummaryViewModel(ap: Application, val repository: UserRepository)
    : AppViewModel(ap), CartManager.CartListener,
    PointsManager.PointsListener {

    val calculator = CheckoutManager.getInstance(context)
    private val pointsManager = PointsManager.getInstance(context)
    private val cartManager = CartManager.getInstance(context)

    private val _cartItems = MutableLiveData<Cart>()
    val cartItems: LiveData<Cart> = _cartItems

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

    private val _pointValues = MutableLiveData<Pair<String, Long>>()
    val loyaltyInfo: LiveData<Pair<String, Long>> = _pointValues

    private val _deliveryLocation = MutableLiveData<Location?>()

    private val _checkoutState = MutableLiveData<CheckoutState>()

    private val _onLooggedIn = MutableLiveData<Event<Long?>>()
    val points: LiveData<Event<Long?>> = _onLooggedIn

    private val _loggedInfo = MutableLiveData<Event<Int?>>()
    val loggedInfo: LiveData<Event<Int?>> = _loggedInfo

    private val _orderId = MutableLiveData<Event<CheckoutMessage>>()

    private val _indicatorriii = MutableLiveData<Event<ValueHolder<Boolean>>>()
    val flags: LiveData<Event<ValueHolder<Boolean>>> = _indicatorriii

    var selectedPoints: Long? = null

    init {
        calculator.addListener(this)
        cartManager.addListener(this)
        pointsManager.addListener(this)
        // Each value loads in its own coroutine, so the LiveData fields may be posted in any
        // order, not in the order launched here.
        viewModelScope.launch {
            _subtotal.postValue(withContext(Dispatchers.IO) { calculator.getSubtotal() })
        }
        viewModelScope.launch {
            _discount.postValue(withContext(Dispatchers.IO) { calculator.getDiscount() })
        }
        viewModelScope.launch {
            _tax.postValue(withContext(Dispatchers.IO) { calculator.getTax() })
        }
        loadAppliedPromos()
        viewModelScope.launch {
            // The total value goes to _total only here, once; later changes refresh only totalText
            // through loadTotal.
            _total.postValue(withContext(Dispatchers.IO) { calculator.getTotalValue() })
        }
        loadDeliveryLocationIfNeeded()
        loadTip()
        loadCart()
        loadLoyaltyPoints()
        loadTotal()
        viewModelScope.launch {
            _checkoutState.postValue(withContext(Dispatchers.IO) { calculator.getCheckoutState() })
        }
    }

    fun applyLoyaltyPoints(points: Long?) {
        // Points that are not valid reset the redeemed amount to zero.
        selectedPoints = if (NumberUtils.isValid(points)) points else 0L
        // Covers a null that passed the check, so setPointsAmount always gets a number.
        calculator.setPointsAmount(selectedPoints ?: 0L)
    }

    private fun loadLoyaltyPoints() {
        viewModelScope.launch {
            val loyaltyPtsSettings = withContext(Dispatchers.IO) { repository.getLoyaltySettings() }
            val purchaseReward = withContext(Dispatchers.IO) { repository.getPurchaseReward() }
            pointsManager.applySettings(loyaltyPtsSettings, purchaseReward, false)
            // No points yet counts as 0, so the label reads like "0 <label>".
            val points = withContext(Dispatchers.IO) { calculator.loyaltyPoints ?: 0 }
            val subtotal = withContext(Dispatchers.IO) { calculator.getSubtotal() }
            val pointsAmount = withContext(Dispatchers.IO) { pointsManager.getPointsAmount(points, subtotal) }
            val label = withContext(Dispatchers.IO) { pointsManager.getLabel() }
            // First is the display text, e.g. 120 points gives "120 " plus the label; second is
            // their money amount for the subtotal.
            _pointValues.postValue(Pair("$points $label", pointsAmount))
        }
    }

    private fun loadCart() {
        viewModelScope.launch {
            // Runs on the viewModelScope dispatcher with no switch to IO, unlike the other
            // loaders.
            _cartItems.postValue(cartManager.loadCart())
        }
    }

    private fun loadAppliedPromos() {
        viewModelScope.launch {
            // The cast requires getActiveCoupons to return an ArrayList; any other List type
            // throws ClassCastException.
            calculator.appliedPromos = cartManager.getActiveCoupons() as ArrayList<Coupon>
        }
    }

    fun loadTip() {
        viewModelScope.launch {
            val tipValue = withContext(Dispatchers.IO) { calculator.getTipValue() }
            _tip.postValue(tipValue)
        }
    }

    fun loadTotal() {
        viewModelScope.launch {
            val totalValue = withContext(Dispatchers.IO) { calculator.getTotalValue() }
            _totalText.postValue(MoneyUtils.format(totalValue))
        }
    }

    private fun loadDeliveryLocationIfNeeded() {
        viewModelScope.launch {
            _deliveryLocation.postValue(withContext(Dispatchers.IO) { calculator.getDeliveryLocation() })
        }
    }

    override fun onCouponApplied(promo: ApiResponse<Coupon>) {
        loadCart()
        loadTotal()
        loadAppliedPromos()
    }

    override fun onPointsChanged(points: ApiResponse.Success) {
        loadLoyaltyPoints()
        loadTotal()
    }

    override fun onDeliveryChanged(
        deliveryAddress: Pair<Boolean, Address?>
    ) {

        loadDeliveryLocationIfNeeded()
        loadTotal()
    }

    override fun onTipAmountChanged() {
        loadTip()
        loadTotal()
    }

    override fun onPaymentMethodsChanged(list: ArrayList<UiState>) {
        loadTip()
        loadTotal()
    }

    /**
     * Cart edits are not handled here; the cart LiveData is refreshed only through loadCart.
     */
    override fun onCartChanged(cartItems: ArrayList<ItemDetail>) {
    }

    override fun onChanged() {
        loadLoyaltyPoints()
    }

    /**
     * Unregisters from all three managers so they stop calling back into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        calculator.removeListener(this)
        cartManager.removeListener(this)
        pointsManager.removeListener(this)
    }

    class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only SummaryViewModel, each time with a new UserRepository; any other class
            // throws.
            if (modelClass.isAssignableFrom(SummaryViewModel::class.java)) {
                return SummaryViewModel(application, UserRepository(application)) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Recomputed only when the checkout state emits; the cart value is read as it stands at that
     * moment, so a cart posted afterwards does not re-emit this.
     */
    val readyState: LiveData<Boolean> =
        _checkoutState.map { state ->
            state != null && _cartItems.value != null
        }

    val loyaltyPointsState: LiveData<Boolean> =
        CombinedLiveData(points, loggedInfo).map { (pointsEvent, infoEvent) ->
            pointsEvent != null && infoEvent != null
        }

}
