/*
 * Gathers the checkout amounts (tip, formatted total, loyalty-point discount and the values filled
 * by the loader classes) into LiveData for the screen. On construction it registers with three
 * singleton managers and starts every load. Each listener callback re-runs only the loads its
 * change affects, and onCleared unregisters. Each load runs in its own viewModelScope coroutine,
 * so results are posted in no fixed order.
 */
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AmountsViewModel(
    ap: Application,
    private val repository: CheckoutRepository
) : AppViewModel(ap),
    CartManager.CartListener, PointsManager.PointsListener {

    val checkoutSession = CheckoutManager.getInstance(context)
    private val loyaltyManager = PointsManager.getInstance(context)
    private val cartManager = CartManager.getInstance(context)

    val cartMutable = MutableLiveData<ServiceFee?>()
    /**
     * serviceFee is the same LiveData object as cartMutable, so a value posted to one is seen
     * through the other; the four pairs below share objects the same way.
     */
    val serviceFee: MutableLiveData<ServiceFee?> = cartMutable

    val subtotalMutable = MutableLiveData<Long>()
    val deliveryFee: MutableLiveData<Long> = subtotalMutable

    val pointsValueMutable = MutableLiveData<Long?>()
    val couponDiscount: MutableLiveData<Long?> = pointsValueMutable

    val rewardMutable = MutableLiveData<Long>()
    val subtotal: MutableLiveData<Long> = rewardMutable

    val tipMutable = MutableLiveData<Long>()
    val tax: MutableLiveData<Long> = tipMutable

    private val totalMutable = MutableLiveData<String>()
    val total: MutableLiveData<String> = totalMutable

    private val tipAmountMutable = MutableLiveData<Long?>()
    val tip: MutableLiveData<Long?> = tipAmountMutable

    private val loyaltyPointsMutable = MutableLiveData<Pair<String?, Long?>>()
    val loyaltyDiscount: MutableLiveData<Pair<String?, Long?>> = loyaltyPointsMutable

    /**
     * Listeners are registered before the first loads start, so a change during startup also
     * triggers a reload.
     */
    init {
        checkoutSession.addListener(this)
        cartManager.addListener(this)
        loyaltyManager.addListener(this)

        // Each loader receives this view model and runs in its own coroutine.
        viewModelScope.launch { SubtotalLoader(this@AmountsViewModel).load() }
        viewModelScope.launch { TaxLoader(this@AmountsViewModel).load() }
        viewModelScope.launch { ServiceFeeLoader(this@AmountsViewModel).load() }
        viewModelScope.launch { DeliveryFeeLoader(this@AmountsViewModel).load() }
        getTip()
        viewModelScope.launch { CouponLoader(this@AmountsViewModel).load() }
        getLoyaltyPoints()
        // The total is read from checkoutSession when this coroutine runs and does not wait for
        // the loaders above.
        getTotal()
    }

    /**
     * The managers are singletons, so without these removals they would keep calling back into a
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        checkoutSession.removeListener(this)
        cartManager.removeListener(this)
        loyaltyManager.removeListener(this)
    }

    /**
     * Fetches loyalty settings and the purchase reward, pushes both into loyaltyManager, then
     * prices the session's pointsToUse against the subtotal before discount.
     */
    fun getLoyaltyPoints() {
        viewModelScope.launch {
            val loyaltyPtsSettings = withContext(Dispatchers.IO) { repository.getLoyaltySettings() }
            val purchaseReward = withContext(Dispatchers.IO) { repository.getPurchaseReward() }

            // This update comes before pointsAmount and pointsLabel so that both use the settings
            // just fetched.
            loyaltyManager.run { update(loyaltyPtsSettings, purchaseReward, false) }

            val points = withContext(Dispatchers.IO) { checkoutSession.pointsToUse ?: 0 }
            val subtotal = withContext(Dispatchers.IO) { checkoutSession.getSubtotalWithoutDiscount() }

            val pointsAmount = withContext(Dispatchers.IO) {
                loyaltyManager.pointsAmount(points, subtotal)
            }
            val label = withContext(Dispatchers.IO) { loyaltyManager.pointsLabel }

            // With 200 points and a label of "pts", the text is "200 pts". A null pointsToUse is
            // shown as 0.
            loyaltyPointsMutable.postValue(Pair("$points $label", pointsAmount))
        }
    }

    // Java reads the tip LiveData through getTip.
    @JvmName("loadTip")
    fun getTip() {
        // The tip may be null and is posted as it is.
        viewModelScope.launch {
            val tipValue = withContext(Dispatchers.IO) { checkoutSession.getTipAmount() }
            tipAmountMutable.postValue(tipValue)
        }
    }

    // Java reads the total LiveData through getTotal.
    @JvmName("loadTotal")
    fun getTotal() {
        viewModelScope.launch {
            // Converted to a display string by MoneyUtils before it is posted.
            val totalValue = withContext(Dispatchers.IO) { checkoutSession.calculateTotalWithTip() }
            totalMutable.postValue(MoneyUtils.formatCurrency(totalValue))
        }
    }

    /**
     * Builds a CheckoutRepository from the application and rejects any other requested class with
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
     * A coupon changes the discount, the points value, the total and the tax, so all four are
     * reloaded. The response argument is not read.
     */
    override fun onCouponApplied(success: ApiResponse<Coupon?>) {
        viewModelScope.launch { CouponLoader(this@AmountsViewModel).load() }
        getLoyaltyPoints()
        getTotal()
        viewModelScope.launch { TaxLoader(this@AmountsViewModel).load() }
    }

    override fun onCartChanged(cartItems: ArrayList<ItemDetail>) {
        // No-op
    }

    /**
     * Only the loyalty discount is refreshed here, not the total.
     */
    override fun onChanged() {
        getLoyaltyPoints()
    }

    override fun onPointsChanged(success: ApiResponse.Success<*>) {
        getLoyaltyPoints()
        getTotal()
    }

    /**
     * The pair argument is ignored; the fee is reloaded from the session.
     */
    override fun onDeliveryChanged(pair: Pair<Boolean?, Address?>?) {
        viewModelScope.launch { DeliveryFeeLoader(this@AmountsViewModel).load() }
        getTotal()
    }

    override fun onTipAmountChanged() {
        getTip()
        getTotal()
    }

    /**
     * A payment method change reloads the tip and the total.
     */
    override fun onPaymentMethodsChanged(list: ArrayList<UiState>) {
        getTip()
        getTotal()
    }
}
