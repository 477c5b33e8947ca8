/*
 * Publishes an order's money figures as LiveData: subtotal, tax, service fee, delivery fee, tip,
 * discounts and a formatted total. Each figure is read from the FullOrder given at construction on
 * Dispatchers.IO, and the LiveData is then set on viewModelScope's dispatcher. The init block
 * loads every figure once. The CartListener and PointsListener callbacks reload only the figures
 * their event touches, and most of them then recompute the total.
 */
package app.orders

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.cart2.CartManager
import app.event.UiState
import app.format.MoneyUtils
import app.format.StringUtils
import app.map.PointsManager
import app.model.Coupon
import app.model.ItemDetail
import app.model.ServiceFee
import app.network.response.ApiResponse
import app.repository.CheckoutRepository
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.Discount
import com.braronia.app.core.models.FullOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal

class OrderAmountsViewModel(
    application: Application,
    private val order: FullOrder,
    checkoutRepository: CheckoutRepository
) : AppViewModel(application), CartManager.CartListener, PointsManager.PointsListener {

    /**
     * Holds the order's service fee name and amount, despite the field's name.
     */
    private val mutableCart = MutableLiveData<ServiceFee?>()
    val cart: LiveData<ServiceFee?> = mutableCart

    private val mutableDeliveryFee = MutableLiveData<Long>()
    val deliveryFee: LiveData<Long> = mutableDeliveryFee

    private val mutableCoupons = MutableLiveData<ArrayList<Discount>?>()
    val coupons: LiveData<ArrayList<Discount>?> = mutableCoupons

    private val mutableAmount = MutableLiveData<Long>()
    val amount: LiveData<Long> = mutableAmount

    private val mutableTax = MutableLiveData<Long>()
    val tax: LiveData<Long> = mutableTax

    private val mutableTotal = MutableLiveData<String>()
    val total: LiveData<String> = mutableTotal

    private val mutableTip = MutableLiveData<Long>()
    val tip: LiveData<Long> = mutableTip

    /**
     * Each figure loads in its own coroutine and none waits for another, so observers may see the
     * total before the coupons or tax arrive.
     */
    init {
        viewModelScope.launch {
            val subtotal = withContext(Dispatchers.IO) { order.amount }
            mutableAmount.value = subtotal
        }

        viewModelScope.launch {
            val tax = withContext(Dispatchers.IO) { order.taxAmount }
            mutableTax.value = tax
        }

        viewModelScope.launch {
            val serviceFee = withContext(Dispatchers.IO) { order.serviceFee }
            // A null service fee is published as 0 so observers always get a ServiceFee.
            mutableCart.value = ServiceFee(order.serviceFeeName, serviceFee ?: 0L)
        }

        viewModelScope.launch {
            val fee = withContext(Dispatchers.IO) { order.deliveryFee }
            mutableDeliveryFee.value = fee
        }

        getTip()

        viewModelScope.launch {
            val discounts = withContext(Dispatchers.IO) { order.discounts }
            // Only discounts with a percentage get their amount recomputed. The Discount objects
            // from the order are changed in place, so anything else holding them sees the new
            // amounts.
            discounts?.forEach { discount ->
                if (StringUtils.isNotNull(discount.percentage)) {
                    // isNotNull guards the !!; toLong truncates, dropping any digits left after
                    // scaling by MoneyUtils.HUNDRED.
                    val scaledPercent = BigDecimal(discount.percentage!!)
                        .multiply(MoneyUtils.HUNDRED)
                        .toLong()
                    val orderAmount = order.amount ?: 0L
                    // A null subtotal is passed in as 0.
                    discount.amount = MoneyUtils.multiplyScaled(scaledPercent, orderAmount)
                }
            }
            mutableCoupons.value = discounts
        }

        getTotal()
    }

    /**
     * Cart events change no figure shown here.
     */
    override fun onChanged() {
        // no-op
    }

    override fun onCartChanged(cartItems: ArrayList<ItemDetail>) {
        // no-op
    }

    /**
     * The response is ignored. Discounts, total and tax are re-read from the order, which must
     * already reflect the coupon.
     */
    override fun onCouponApplied(response: ApiResponse<Coupon?>) {
        viewModelScope.launch {
            val discounts = withContext(Dispatchers.IO) { order.discounts }
            discounts?.forEach { discount ->
                if (StringUtils.isNotNull(discount.percentage)) {
                    // This repeats the init calculation. Each amount is rebuilt from the
                    // percentage and the subtotal, so repeated coupon events do not compound, and
                    // a non-numeric percentage makes the BigDecimal constructor throw.
                    val scaledPercent = BigDecimal(discount.percentage!!)
                        .multiply(MoneyUtils.HUNDRED)
                        .toLong()
                    val orderAmount = order.amount ?: 0L
                    discount.amount = MoneyUtils.multiplyScaled(scaledPercent, orderAmount)
                }
            }
            mutableCoupons.value = discounts
        }
        getTotal()

        viewModelScope.launch {
            val tax = withContext(Dispatchers.IO) { order.taxAmount }
            mutableTax.value = tax
        }
    }

    /**
     * Points affect only the total here.
     */
    override fun onPointsChanged(response: ApiResponse.Success<*>) {
        getTotal()
    }

    /**
     * The arguments are ignored; the fee comes from the order.
     */
    override fun onDeliveryChanged(result: Pair<Boolean?, Address?>?) {
        viewModelScope.launch {
            val fee = withContext(Dispatchers.IO) { order.deliveryFee }
            mutableDeliveryFee.value = fee
        }
        getTotal()
    }

    override fun onTipAmountChanged() {
        getTip()
        getTotal()
    }

    /**
     * The payment states are ignored, and tip and total are re-read.
     */
    override fun onPaymentMethodsChanged(states: ArrayList<UiState>) {
        getTip()
        getTotal()
    }

    private fun getTip() {
        viewModelScope.launch {
            val tipValue = withContext(Dispatchers.IO) { order.tipAmount }
            mutableTip.value = tipValue
        }
    }

    /**
     * The total adds only the subtotal and the tip, each null counted as 0. For example, 1500 plus
     * 200 gives 1700 before formatting. Tax, fees and discounts are not added.
     */
    private fun getTotal() {
        viewModelScope.launch {
            val totalValue = withContext(Dispatchers.IO) {
                val orderAmount = order.amount ?: 0L
                val tipAmount = order.tipAmount ?: 0L
                orderAmount + tipAmount
            }
            mutableTotal.value = MoneyUtils.formatCurrency(totalValue)
        }
    }

    class Factory(
        private val application: Application,
        private val order: FullOrder
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // True for OrderAmountsViewModel or any supertype of it; any other requested class
            // reaches the exception.
            if (modelClass.isAssignableFrom(OrderAmountsViewModel::class.java)) {
                // Each created view model gets its own repository.
                val checkoutRepository = CheckoutRepository(application)
                return OrderAmountsViewModel(application, order, checkoutRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
