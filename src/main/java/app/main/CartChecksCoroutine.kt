/*
 * Validates the cart before checkout by running a modifier check and then five independent checks,
 * each on Dispatchers.Default, and picks one outcome by fixed priority. Every check runs even when
 * an earlier one fails, so the stock check refreshes shared stock data whenever tracking is on. A
 * non-success result is posted to itemEvents and the method stops there. On success it works out
 * whether a voucher condition applies, posts Success with that flag, and only then reports the
 * checkout subtotal to trackManager.
 */
package app.main

import app.cart2.CartResult
import app.event.Event
import app.format.MoneyUtils
import app.format.StringUtils
import app.network.response.ApiResponse
import app.store.StoreManager
import logging.Logger
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  Runs the cart checks before checkout and posts the result as an item event.
 */

class CartChecksCoroutine(private val viewModel: MainActivityViewModel){

    suspend fun execute() {
        // Declared var because the priority block below overwrites it unless it is an ItemError.
        var cartResult = withContext(Dispatchers.Default) { viewModel.cartManager.checkItemsModifiers() }

        // Missing settings count as disabled, since the check below only tests for true.
        val rewardItemEnabled = viewModel.appSettingsLive.value?.additionalReqs?.isRewardItemEnabled()

        val rewardItemCheck = withContext(Dispatchers.Default) {
            // With reward items disabled, the cart passes only if at least one item has no note.
            // An empty cart, or one where every item has a note, yields the error id.
            if (rewardItemEnabled != true) {
                val anyOnDiscount = viewModel.cartManager.items.firstOrNull { !it.hasNote() }
                if (anyOnDiscount != null) {
                    ApiResponse.Success(null)
                } else {
                    ApiResponse.ErrorId(R.string.error_checkout_only_discounted_item_not_allowed)
                }
            } else {
                ApiResponse.Success(null)
            }
        }

        val paymentMethodCheck = withContext(Dispatchers.Default){
            if (StringUtils.isNotNullOrEmpty(viewModel.checkoutManager.getPaymentMethods())) {
                ApiResponse.Success(null)
            }else{
                ApiResponse.Error(viewModel.context.getString(R.string.error_no_payment_method_found))
            }
        }

        val orderTypesCheck = withContext(Dispatchers.Default){

            val orderTypes = viewModel.checkoutManager.getAvailableOrderTypes()
            val filtered = orderTypes?.filter { it.isAvailable}
            Logger.log("OrderTypes size "+filtered?.size+" ")

            // Passes when no order types come back at all, or when at least one is available. It
            // fails only for a non-empty list with none available.
            if (orderTypes.isNullOrEmpty() || StringUtils.isNotNullOrEmpty(filtered)){
                ApiResponse.Success(null)
            }else{
                ApiResponse.Error(viewModel.context.getString(R.string.error_no_order_type_found))
            }
        }

        val minMaxCheck = withContext(Dispatchers.Default){
            // Missing settings default to 0, so a minimum of 0 never fails for a non-negative
            // subtotal.
            val minAmount = viewModel.checkoutManager.orderSettings?.minAmount ?: 0L
            val maxAmount = viewModel.checkoutManager.orderSettings?.maxAmount ?: 0L
            val subTotal = viewModel.checkoutManager.getSubtotal()

            Logger.log("minAmount $minAmount maxAmount $maxAmount")

            if (minAmount > subTotal){
                ApiResponse.Error(viewModel.context.getString(R.string.error_min_menu_not_met).format(MoneyUtils.formatCurrency(minAmount)))
            }else if (maxAmount in 1..<subTotal){
                ApiResponse.Error(viewModel.context.getString(R.string.error_max_menu_reached).format(MoneyUtils.formatCurrency(maxAmount)))
            }else{
                ApiResponse.Success(null)
            }
        }

        val stockCountCheck = withContext(Dispatchers.Default){
            val couponManager = StoreManager.companion.getInstance(viewModel.context)
            val items = viewModel.cartManager
            if (!couponManager.isTrackingStock()){
                ApiResponse.Success(null)
            }else{
                // Fetch fresh stock data
                val stockResponse = viewModel.repository.getStockData()
                // Stock data is replaced and listeners are notified before any comparison, even
                // when the cart then passes.
                couponManager.stockData = stockResponse.data
                couponManager.listeners.forEach { it.onStockChanged() }

                // Check if any item exceeds available stock
                val exceededItem = items.items.firstOrNull { item ->
                    var count = items.items.filter { it.uuid == item.uuid }.sumOf { it.position }
                    val stockCount = couponManager.getStockCount(item.uuid)
                    stockCount != null && stockCount < count
                }

                if (exceededItem == null){
                    ApiResponse.Success(null)
                }else {
                    // Get the current stock count for the item
                    val stockCount = couponManager.getStockCount(exceededItem.uuid)!!

                    // Handle the case where the stock is out (stockCount <= 0)
                    if (stockCount <= 0) {
                        ApiResponse.Error("${exceededItem.name} is out of stock")
                    } else {
                        ApiResponse.Error("The requested quantity of ${exceededItem.name} exceeds the currently available stock ($stockCount)")
                    }
                }
            }
        }

        // ========== PRIORITY SYSTEM ==========

        if (cartResult !is CartResult.ItemError) {
            // An ItemError from the modifier check outranks everything. Any other modifier result
            // is replaced by the first failing check in the order below, or by Success.
            cartResult = when {
                // Priority 1: Reward Item
                rewardItemCheck is ApiResponse.ErrorId -> {
                    CartResult.Error(rewardItemCheck.errorId?.let { viewModel.context.getString(it) })
                }

                // Priority 2: Payment Method
                paymentMethodCheck is ApiResponse.Error -> {
                    CartResult.Error(paymentMethodCheck.error)
                }

                // Priority 3: Order Type Availability
                orderTypesCheck is ApiResponse.Error -> {
                    CartResult.Error(orderTypesCheck.error)
                }

                // Priority 4: Min/Max Amount
                minMaxCheck is ApiResponse.Error -> {
                    CartResult.Error(minMaxCheck.error)
                }

                // Priority 5: Stock Count
                stockCountCheck is ApiResponse.Error -> {
                    CartResult.Error(stockCountCheck.error)
                }

                // All checks passed
                else -> {
                    CartResult.Success()
                }
            }
        }

        // Posts the failure and returns before voucher evaluation and checkout tracking.
        if (cartResult !is CartResult.Success){
            viewModel.itemEvents.value = Event(cartResult)
            return
        }

        // Notes are read only from items whose hasNote() is true, and are then matched against
        // voucher uuids.
        val itemsNotes = viewModel.cartManager.items.filter { it.hasNote() }.map { it.note!! }
        val vouchers = viewModel.repository.getDiscountedItems()?.filter {
            !itemsNotes.contains(it.uuid)
        }
        val promptEnabled = viewModel.appSettingsLive.value?.additionalReqs?.isPromptEnabled()
        // The flag is true only when unmatched vouchers remain and either the cart has noted items
        // or the prompt setting is enabled. For example, vouchers A and B with a note A leave B,
        // so the flag is true.
        val hasCondition = StringUtils.isNotNullOrEmpty(vouchers) && (itemsNotes.isNotEmpty() || promptEnabled == true)
        viewModel.itemEvents.value = Event(CartResult.Success(hasCondition))

        val subTotal = viewModel.cartManager.getSubtotal()
        // Tracking runs only after success has been posted, using the cart manager's subtotal
        // converted to Double.
        viewModel.trackManager.checkout(subTotal.toDouble())


    }
}
