/*
 * Builds and submits a checkout order in one suspending pass, publishing each stage's outcome
 * through the view model's result holders. It first posts an estimate and stops unless that
 * estimate's status is 1. Only then does it assemble an OrderRequest on Dispatchers.IO from the
 * checkout manager's pricing, customer, fees, payment choice, coupon and device metadata, and it
 * stores the outcome as the manager's session. A successful request is sent with
 * repository.createOrder. The response code can then refresh stock data or reload checkout
 * settings, and status 3 records a purchase with the tracking manager.
 */
package app.checkout

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.checkout.payload.Cart
import app.checkout.payload.CartItem
import app.checkout.payload.Coupon
import app.checkout.payload.ItemRef
import app.checkout.payload.KeyValue
import app.checkout.payload.OrderRequest
import app.event.Event
import app.format.MoneyUtils
import app.format.isValid
import logging.Logger
import app.model.ItemDetail
import app.model.OrderInfo
import app.checkout.payload.CartModifier
import app.cart2.CartManager
import app.model.Voucher
import app.network.response.ApiResponse
import app.network.response.ApiResponse.Error
import app.network.response.ApiResponse.ErrorId
import app.network.response.ApiResponse.Success
import app.network.response.Resource2
import app.store.StoreManager
import com.google.gson.JsonObject
import com.braronia.app.core.models.Customer
import com.braronia.app.core.models.PostTaxRate
import com.braronia.app.core.models.StockData
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own: every input is read from, and every result written to, the view model
 * it wraps.
 */
internal class PostOrderCoroutine(private val viewModel: CheckoutActivityViewModel) {
    suspend fun run() {
        // post checkout estimate
        viewModel.estimateResult.value = Event(Resource2.loading(null))
        // The estimate outcome is published whether or not it succeeded, so observers see failures
        // too.
        val estimateResource = viewModel.fetchEstimate()
        viewModel.estimateResult.value = Event(estimateResource)
        // if estimate failed return
        if (estimateResource.status != 1) {
            // Any status other than 1 ends the run before any order is built, so no order is sent
            // without a passing estimate.
            return
        }

        // prepare order
        val orderResource: ApiResponse<OrderRequest> = withContext(Dispatchers.IO) {
            val manager = viewModel.checkoutManager
            val pricing = manager.pricing
            // 1. prepare cart, one cart item per unit of quantity
            val cartResponse: ApiResponse<Cart> = if (pricing.items.isNotEmpty()) {
                val cartItems = ArrayList<CartItem>()
                for (item in pricing.items) {
                    // Each unit of quantity becomes its own CartItem. An item with position 3 adds
                    // three identical entries, and a position of 0 or less adds none.
                    repeat(item.position) {
                        val cartItem = CartItem()
                        if (item.uuid.isNotEmpty()) {
                            cartItem.setItem(ItemRef(item.uuid))
                        }
                        cartItem.setName(item.name)
                        cartItem.setPrice(MoneyUtils.parseLongOrZero(item.price))
                        // A null price type is sent as "FIXED".
                        cartItem.setPriceType(item.priceType ?: "FIXED")
                        cartItem.setNote(item.specialInstructions)
                        cartItem.setModifications(cartModifiers(item))
                        // Each unit gets a fresh tax-rate list built from the item's tax rates,
                        // and a null taxRates leaves the list empty.
                        val taxRates = ArrayList<PostTaxRate>()
                        item.taxRates?.forEach { taxRate ->
                            taxRates.add(PostTaxRate().apply {
                                id = taxRate.uuid
                                setName(taxRate.name)
                                rate = MoneyUtils.parseLongOrZero(taxRate.rate)
                            })
                        }
                        cartItem.setTaxRates(taxRates)
                        cartItems.add(cartItem)
                    }
                }
                val cart = Cart(cartItems)
                // Because 1..position is empty when position is 0 or less, such items never count
                // as having modifiers. The cart is flagged as without modifiers only when no
                // counted item has any.
                val anyModifiers = pricing.items.any { item ->
                    (1..item.position).any { cartModifiers(item).isNotEmpty() }
                }
                cart.setWithoutModifiers(!anyModifiers)
                Success(cart)
            } else {
                // An empty pricing list produces this message, which step 2 carries into the
                // returned Error.
                Error("Cart empty, Please Add item first")
            }
            // 2 check if the cart could not be prepared
            val cart: Cart? = cartResponse.data
            // The cart is null only on the empty-pricing path, so its error message is forwarded
            // unchanged.
            val result: ApiResponse<OrderRequest> = if (cart == null) {
                Error(cartResponse.errorMessage)
            } else {
                // 3. prepare customer
                val customer = Customer(manager.user, manager.address)
                // Both comparisons use the session stored at the end of the previous run, and they
                // rely on the equals implementations of Cart and Customer.
                val sameCart = manager.session?.cart == cart
                val sameCustomer = manager.session?.customer == customer
                // 4. reuse the previous order when nothing changed
                if ((null as String?).isValid() && sameCart && sameCustomer) {
                    Logger.log("mOrder null")
                    Success(manager.session!!)
                } else {
                    val orderRequest = OrderRequest()
                    // 5. set amounts
                    val tax = manager.getTaxAmount()
                    val serviceCharge = manager.calculateServiceFee()
                    // When there is no service charge, the fee is sent as 0.
                    val serviceFee = serviceCharge?.calculatedValue ?: 0L
                    val fee = manager.calculateTotal()
                    orderRequest.setAmount(fee)
                    orderRequest.setTaxAmount(tax)
                    orderRequest.setTipAmount(manager.getTipAmount())
                    orderRequest.setServiceFee(serviceFee)
                    orderRequest.setDeliveryAmount(manager.getDeliveryFee())
                    val specialInstruction = manager.getSpecialInstructionsOrDefault()
                    orderRequest.setSpecialInstructions(specialInstruction?.value)
                    orderRequest.setOrderType(manager.orderType?.uuid)
                    // payment method
                    val token = manager.selectedPayment
                    // The payment flags follow selectedPayment.isLoading. When it is true, the
                    // method is "clover" and the token comes from the stored card, with savedCard
                    // true only when the card id is valid. Otherwise the method is "cash", the
                    // token is null and savedCard is false.
                    orderRequest.setPaymentMethod(if (token?.isLoading == true) "clover" else "cash")
                    if (manager.selectedPayment?.isLoading == true) {
                        orderRequest.setToken(manager.card?.token)
                        orderRequest.setSavedCard(manager.card?.id.isValid())
                    } else {
                        orderRequest.setToken(null)
                        orderRequest.setSavedCard(false)
                    }
                    orderRequest.setPickupDay(manager.settings.openingStatus?.scheduleDay)
                    orderRequest.setPickupHour(manager.settings.openingStatus?.scheduleTime)
                    // A coupon is attached only when one is set and its code is non-null and
                    // valid. In every other case the request carries no coupon.
                    orderRequest.setCoupon(if (manager.coupon != null) {
                        val couponCode = manager.coupon?.code
                        if (couponCode != null && couponCode.isValid()) Coupon(manager.coupon?.code!!) else null
                    } else {
                        null
                    })
                    orderRequest.clearWithoutModifiers()
                    // 6.1 set customer
                    orderRequest.setCustomer(customer)
                    if (orderRequest.customer?.uuid.isNullOrEmpty() || orderRequest.customer?.uuid == orderRequest.customer?.email) {
                        orderRequest.customer?.uuid = orderRequest.customer?.clUuid ?: ""
                    }
                    // 6.2 set cart
                    orderRequest.setCart(cart)
                    // 7.1 metainfo
                    val sharedPreferences = manager.orderSettings
                    val context = manager.context
                    // The metainfo list always carries these six name/value pairs, and menu and
                    // location entries may be added after them.
                    val metaInfo = arrayListOf(
                        KeyValue().apply {
                            setName("source")
                            setValue("android")
                        },
                        KeyValue().apply {
                            setName("device_id")
                            setValue(Settings.Secure.getString(context.contentResolver, "android_id"))
                        },
                        KeyValue().apply {
                            setName("template_version")
                            setValue("2.7.2")
                        },
                        KeyValue().apply {
                            val deviceInfo = JsonObject()
                            deviceInfo.addProperty("version", Build.VERSION.SDK_INT.toString())
                            deviceInfo.addProperty("model", Build.MODEL)
                            deviceInfo.addProperty("brand", Build.BRAND)
                            deviceInfo.addProperty("manufacturer", Build.MANUFACTURER)
                            deviceInfo.addProperty("product", Build.PRODUCT)
                            setName("device_info")
                            setValue(deviceInfo.toString())
                        },
                        KeyValue().apply {
                            setName("app_version_code")
                            // The version string loses its dots before parsing: "2.7.2" becomes
                            // 272, so the value sent is "100272". The fallback of 100, which would
                            // give "100100", is used only if parsing throws.
                            var versionCode = 100
                            try {
                                versionCode = "2.7.2".replace(".", "").toInt()
                            } catch (e: NumberFormatException) {
                            }
                            setValue((versionCode + 100000).toString())
                        },
                        KeyValue().apply {
                            setName("app_version")
                            setValue("1.0.0")
                        }
                    )
                    // When orderSettings is null, the location and menu entries are left out. When
                    // it is present, they are appended in the order location, menu id, menu title.
                    if (sharedPreferences != null) {
                        val menuId = KeyValue().apply {
                            setName("menu_id")
                            setValue(sharedPreferences.uuid)
                        }
                        val menuTitle = KeyValue().apply {
                            setName("menu_title")
                            setValue(sharedPreferences.title)
                        }
                        val locationId = KeyValue().apply {
                            setName("location_id")
                            setValue(sharedPreferences.locationId)
                        }
                        metaInfo.addAll(arrayListOf(locationId, menuId, menuTitle))
                    }
                    orderRequest.setMetainfo(metaInfo)
                    // 7.2 debug
                    orderRequest.setDebug(context.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE)?.getBoolean("order_debug", false) ?: false)
                    // 7.3 setBrandedChannel
                    orderRequest.setBrandedChannel()
                    orderRequest.setUsePoints(manager.pointsToUse)
                    // Every pricing item with a note becomes a voucher whose uuid is that note.
                    // Its price is parsed from the item's price string, or left null when that
                    // string is null or empty.
                    val discountedItems = pricing.items.filter { it.hasNote() }.map {
                        Voucher().apply {
                            this.uuid = it.note!!
                            this.itemName = it.name
                            this.price = if (!it.price.isNullOrEmpty()) MoneyUtils.parseLongOrZero(it.price) else null
                        }
                    }
                    // An empty voucher list is sent as null rather than as an empty list.
                    orderRequest.setDiscountedItems(if (discountedItems.isNotEmpty()) ArrayList(discountedItems) else null)
                    // The delivery estimate, delivery time and drop-off note are set only when
                    // on-demand delivery is selected.
                    if (manager.isOnDemandDeliverySelected()) {
                        orderRequest.setDeliveryEstimate(manager.tipSettings)
                        orderRequest.setDeliveryTime(manager.getOrderTime())
                        orderRequest.setDropoffInstructions(manager.note)
                    }
                    // end preparing order
                    Success(orderRequest)
                }
            }
            // The session is overwritten on every run. On failure result.data is null, which makes
            // the next run's same-cart and same-customer checks false.
            manager.session = result.data
            result
        }
        // Both error shapes are published on the address result. Error forwards its text directly,
        // while ErrorId resolves a string resource when the id is valid and otherwise sends a null
        // message.
        if (orderResource is Error) {
            viewModel._addressResult.value = Resource2.errorMessage<OrderInfo>(orderResource.error)
            return
        }
        if (orderResource is ErrorId) {
            val message = if (orderResource.errorId.isValid())
                viewModel.context.getString(orderResource.errorId!!)
            else
                null
            viewModel._addressResult.value = Resource2.errorMessage<OrderInfo>(message)
            return
        }
        // Any other response type ends the run without publishing anything.
        if (orderResource !is Success) {
            return
        }
        // orderResource is Success
        val order = orderResource.data
        // if order null return
        if (order == null) {
            // A Success that carries no order is reported with the error_create_order string.
            val message = viewModel.context.getString(R.string.error_create_order)
            viewModel._addressResult.value = Resource2.errorMessage<OrderInfo>(message)
            return
        }
        // post the order
        viewModel._addressResult.value = Resource2.loading<OrderInfo>(null)
        val resource2: Resource2<OrderInfo> = withContext(Dispatchers.IO) { viewModel.repository.createOrder(order) }
        viewModel._addressResult.value = resource2
        val data: OrderInfo? = resource2.data
        // check low stock
        if (data != null && "low_stock".equals(data.code, ignoreCase = true)) {
            val stockResponse: ApiResponse<StockData> = viewModel.repository.getStockData()
            val storeManager = StoreManager.companion.getInstance(viewModel.context)
            storeManager.stockData = stockResponse.data
            for (l in storeManager.listeners) {
                l.onStockChanged()
            }
        }

        // error code ordertype_not_found
        if (data != null && "ordertype_not_found".equals(data.code, ignoreCase = true)) {
            // An ordertype_not_found code clears the order type, then refetches checkout settings.
            // The manager is reconfigured with the current menu and location only when that fetch
            // succeeds with data.
            viewModel.checkoutManager.setOrderType(null, false)
            val resourceMenu = withContext(Dispatchers.IO) { viewModel.repository.fetchCheckoutSettings() }
            if (resourceMenu is Success && resourceMenu.data != null) {
                viewModel.checkoutManager.setSettings(viewModel.viewModelScope, viewModel.repository.getCurrentMenu(), viewModel.repository.getCurrentLocation()?.onDemandDeliveriesEnabled, viewModel.repository.getCurrentLocation()?.onDemandDeliveriesLabel, viewModel.repository.getCurrentLocation()?.timeZone, resourceMenu.data)
            }
        }
        // Only status 3 records a purchase, using a total recomputed from the manager at this
        // point and converted to Double.
        if (resource2.status == 3) {
            // event purchase to the tracking managers
            viewModel.trackManager.purchase(viewModel.checkoutManager.calculateTotal().toDouble())
        }
    }
}

/** The cart line's modifiers as the order takes them: one entry per unit of each selected modifier. */
private fun cartModifiers(item: ItemDetail): ArrayList<CartModifier> {
    // Returns a new list on each call, so the per-unit cart items never share one. A modifier with
    // qty 2 adds two identical entries, and null groups or null modifier lists contribute none.
    val modifiers = ArrayList<CartModifier>()
    item.selectedModifierGroups?.forEach { group ->
        group.modifiers?.forEach { modifier ->
            repeat(modifier.qty) {
                modifiers.add(CartModifier().apply {
                    setAmount(modifier.price)
                    setModifier(ItemRef(modifier.uuid))
                    setName(modifier.name)
                })
            }
        }
    }
    return modifiers
}
