package app.checkout

import androidx.lifecycle.viewModelScope
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import app.base.AppViewModel
import app.cart2.CartManager
import app.checkout4.CheckoutManager
import app.event.UiState
import app.format.MoneyUtils
import app.map.PointsManager
import app.model.Coupon
import app.model.ItemDetail
import app.model.ServiceFee
import app.network.response.ApiResponse
import app.repository.CheckoutRepository
import com.braronia.app.core.models.Address
import h9.n0_2
import j5.K
import j5.t

/**
 * Listens to the checkout, cart and points singletons, and each callback reloads only the amounts
 * that callback can affect.
 */
class AmountsViewModel(
    ap: Application,
    private val repository: CheckoutRepository
) : AppViewModel(ap),
    CartManager.CartListener, PointsManager.PointsListener {

    private val checkoutSession = CheckoutManager.getInstance(app)
    private val loyaltyManager = PointsManager.getInstance(app)
    private val cartManager = CartManager.getInstance(app)

    private val cartMutable = MutableLiveData<ServiceFee?>()
    val cart: MutableLiveData<ServiceFee?> = cartMutable

    private val subtotalMutable = MutableLiveData<Long>()
    val subtotal: MutableLiveData<Long> = subtotalMutable

    private val pointsValueMutable = MutableLiveData<Long?>()
    val pointsValue: MutableLiveData<Long?> = pointsValueMutable

    private val rewardMutable = MutableLiveData<Long>()
    val reward: MutableLiveData<Long> = rewardMutable

    private val tipMutable = MutableLiveData<Long>()
    val tipFee: MutableLiveData<Long> = tipMutable

    private val totalMutable = MutableLiveData<String>()
    val totalText: MutableLiveData<String> = totalMutable

    private val tipAmountMutable = MutableLiveData<Long?>()
    val tipAmount: MutableLiveData<Long?> = tipAmountMutable

    private val loyaltyPointsMutable = MutableLiveData<Pair<String?, Long?>>()
    val loyaltyPointsData: MutableLiveData<Pair<String?, Long?>> = loyaltyPointsMutable

    /**
     * Every listener added here must be removed in onCleared, or the singletons keep holding this
     * view model after it is cleared.
     */
    init {
        checkoutSession.addListener(this)
        cartManager.addListener(this)
        loyaltyManager.addListener(this)

        viewModelScope.t(
            block = SubtotalLoader(this, null),
        )
        viewModelScope.t(
            block = TaxLoader(this, null),
        )
        viewModelScope.t(
            block = ServiceFeeLoader(this, null),
        )
        viewModelScope.t(
            block = DeliveryFeeLoader(this, null),
        )
        getTip()
        viewModelScope.t(
            block = CouponLoader(this, null),
        )
        getLoyaltyPoints()
        getTotal()
    }

    override fun onCleared() {
        super.onCleared()
        checkoutSession.removeListener(this)
        cartManager.removeListener(this)
        loyaltyManager.removeListener(this)
    }

    fun getLoyaltyPoints() {
        viewModelScope.t {
            val loyaltyPtsSettings = K(n0_2.b) { repository.getLoyaltySettings() }
            val purchaseReward = K(n0_2.b) { repository.getPurchaseReward() }

            // Keep this before the pointsAmount and pointsLabel reads below, so they use the
            // settings and reward just loaded.
            loyaltyManager.run { update(loyaltyPtsSettings, purchaseReward, false) }

            // A null pointsToUse counts as 0, so the label then reads "0 <label>".
            val points = K(n0_2.b) { checkoutSession.pointsToUse ?: 0 }
            val subtotal = K(n0_2.b) { checkoutSession.subtotalWithoutDiscount }

            val pointsAmount = K(n0_2.b) {
                loyaltyManager.pointsAmount(points, subtotal)
            }
            val label = K(n0_2.b) { loyaltyManager.pointsLabel }

            // The first value is display text, e.g. points 120 and label "pts" give "120 pts". The
            // second is the points amount, which may be null.
            loyaltyPointsMutable.i(Pair("$points $label", pointsAmount))
        }
    }

    fun getTip() {
        viewModelScope.t {
            val tipValue = K(n0_2.b) { checkoutSession.tipAmount }
            tipAmountMutable.i(tipValue)
        }
    }

    fun getTotal() {
        viewModelScope.t {
            val totalValue = K(n0_2.b) { checkoutSession.calculateTotalWithTip() }
            totalMutable.i(MoneyUtils.formatCurrency(totalValue))
        }
    }

    /**
     * Each view model gets its own new CheckoutRepository. Any other class is rejected with
     * IllegalArgumentException.
     */
    class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AmountsViewModel::class.java)) {
                val dataSource = CheckoutRepository(application)
                return AmountsViewModel(application, dataSource) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    /**
     * A coupon result reloads the coupon, points, total and tax. The service fee, delivery fee and
     * tip stay as they are.
     */
    override fun onCouponApplied(success: ApiResponse<Coupon>) {
        viewModelScope.t(
            block = CouponLoader(this, null),
        )
        getLoyaltyPoints()
        getTotal()
        viewModelScope.t(
            block = TaxLoader(this, null),
        )
    }

    override fun onCartChanged(cartItems: ArrayList<ItemDetail>) {
        // No-op
    }

    /**
     * Only the points are refreshed here, not the total.
     */
    override fun onChanged() {
        getLoyaltyPoints()
    }

    override fun onPointsChanged(success: ApiResponse.Success) {
        getLoyaltyPoints()
        getTotal()
    }

    /**
     * A delivery change reloads only the delivery fee and the total.
     */
    override fun onDeliveryChanged(pair: Pair<Boolean?, Address?>) {
        viewModelScope.t(
            block = DeliveryFeeLoader(this@AmountsViewModel, null),
        )
        getTotal()
    }

    override fun onTipAmountChanged() {
        getTip()
        getTotal()
    }

    override fun onPaymentMethodsChanged(list: ArrayList<UiState>?) {
        getTip()
        getTotal()
    }
}
