/*
 * Holds the state of one checkout (order type, address, user, card, coupon, points, tip and
 * schedule) and turns it, with the cart subtotal from CartManager and the store's
 * CheckoutSettings, into fees, tax, totals, validation results and payment method lists.
 * setSettings loads the store configuration, resets the state and picks an order type. The setters
 * then update fields and tell the registered CheckoutListener objects. Many getters also write
 * state: calculatePointsDiscount rewrites pointsToUse, calculateServiceFee writes calculatedValue,
 * and getAvailableOrderTypes and buildPaymentMethods can change orderType and selectedPayment.
 * clearAfterCheckout empties the cart and resets everything once an order is placed.
 */
package app.checkout4

import android.content.Context
import android.location.Location
import android.util.Patterns
import com.google.maps.android.PolyUtil
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.CheckoutSettings
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import app.model.ServiceFee
import app.model.Area
import app.model.Coupon
import app.model.DeliveryOption
import app.model.LocationConfig
import app.model.OrderType
import app.model.SpecialInstructions
import app.model.Tips
import app.card.SavedCard
import app.checkout.payload.OrderRequest
import app.cart2.CartManager
import app.map.MapAddressController
import app.map.PointsManager
import app.map.ValidationResult
import app.format.MoneyUtils
import app.format.StringUtils
import app.format.LazyWithArg
import app.event.UiState
import app.result.ApiResult
import app.network.response.ApiResponse
import logging.Logger
import app.format.isNotNull
import app.format.isValidName
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ─────────────────────────────────────────────────────────────────────────────
// CHECKOUT MANAGER
// ─────────────────────────────────────────────────────────────────────────────
class CheckoutManager(@JvmField val context: Context) {

    companion object : LazyWithArg<CheckoutManager, Context>(::CheckoutManager)

    // ── Dependencies ─────────────────────────────────────────────────────────
    @JvmField var settings: CheckoutSettings = CheckoutSettings()
    /**
     * Source of getSubtotal, calculateTax and the cart items; every amount computed below starts
     * from this cart's subtotal.
     */
    val pricing = CartManager.getInstance(context)
    private val locationHelper = MapAddressController.getInstance(context)
    // Listeners are told from background jobs too (a card set on IO) while screens add and remove
    // theirs on the main thread.
    @JvmField val listeners: MutableList<CheckoutListener> = CopyOnWriteArrayList()

    // ── State ────────────────────────────────────────────────────────────────
    var defaultInstructions: String? = null
    /**
     * Set by validateAddress to the matched area, or to null when only the primary delivery area
     * applies. getDeliveryFee reads it, and reset clears it.
     */
    private var deliveryArea: Area? = null
    /**
     * Changed by setSettings, setOrderType, reset and getAvailableOrderTypes; isDelivery, tax,
     * fees, coupons and payment methods all read it, and a null value counts as pickup.
     */
    @JvmField var orderType: OrderType? = null
    /**
     * Read by getCouponDiscount by its type and value; setCoupon and reset clear it.
     */
    @JvmField var coupon: Coupon? = null
    @JvmField var note: String? = null
    @JvmField var address: Address? = null
    @JvmField var card: SavedCard? = null
    @JvmField var user: User? = null
    @JvmField var session: OrderRequest? = null

    /**
     * Its text (cloverForm, cashDelivery, cashPickup or standardForm) picks the branch in
     * validatePaymentMethod and getTipOptions. buildPaymentMethods clears it when that text is not
     * among the methods it builds.
     */
    @JvmField var selectedPayment: UiState? = null
    /**
     * calculatePointsDiscount overwrites this with the point count it actually applies, or null
     * when that count is not positive.
     */
    var pointsToUse: Int? = null
    @JvmField var orderSettings: LocationConfig? = null
    /**
     * Only counted by getTipAmount when tip options exist and the total is above zero.
     */
    private var tipAmount: Long? = null

    /**
     * Zone used to format schedule labels and order times; when null, the formatters keep the
     * device's default zone.
     */
    var timeZoneId: String? = null
    @JvmField var tipSettings: DeliveryOption? = null
    private var defaultOrderTypeName: String? = null
    /**
     * Comes from the useCash argument of setSettings. When true, getAvailableOrderTypes adds a
     * default order type if no on-demand delivery type exists.
     */
    private var orderTypeEnabled = false

    // ── SETTINGS (Startup Methods) ────────────────────────────────────────────
    fun setSettings(
        scope: CoroutineScope,
        orderSettings: LocationConfig?,
        useCash: Boolean?,
        orderTypeName: String?,
        timeZone: String?,
        checkoutSettings: CheckoutSettings,
    ) {
        Logger.d("SetSettings locationId ${checkoutSettings.locationId} menuId ${checkoutSettings.menuId}")
        // All assignments run inside the launched coroutine, so none of the new settings are
        // visible when setSettings returns, only once the scope runs the block.
        scope.launch {
            this@CheckoutManager.orderSettings = orderSettings
            this@CheckoutManager.timeZoneId = timeZone
            this@CheckoutManager.orderTypeEnabled = useCash ?: false
            this@CheckoutManager.defaultOrderTypeName = orderTypeName
            this@CheckoutManager.settings = checkoutSettings
            // reset runs after the new settings are stored, so the previous order type, coupon,
            // card and tip never carry over to the new store settings.
            reset()
            // getAvailableOrderTypes may already pick the single type or drop an invalid one. The
            // check below repeats the single-type pick on the returned list.
            val orderTypes = getAvailableOrderTypes()
            if (!orderTypes.isNullOrEmpty() && orderTypes.size == 1) {
                this@CheckoutManager.orderType = orderTypes[0]
            }
            // Marks whichever type is set now, whether it was auto-picked here or inside
            // getAvailableOrderTypes.
            this@CheckoutManager.orderType?.selected = true

            // Listener callbacks from this path are delivered on the main dispatcher.
            withContext(Dispatchers.Main) {
                notifyOrderTypeChanged()
            }
        }
    }

    /**
     * The store's open flag is checked first. Only an open store can be Open or
     * AcceptOrderWhenClosed, and it falls back to NoCheckout or Close with today's hours in the
     * message.
     */
    fun getStoreStatus(): CheckoutMessage {
        // A missing openingStatus gives Unknown before storeOpen is looked at.
        return if (settings.openingStatus == null) {
            CheckoutMessage.Unknown(0)
        } else if (settings.storeOpen == true) {
            if (settings.openingStatus?.status == "open") {
                CheckoutMessage.Open()
            } else if (settings.openingStatus?.acceptOrdersWhenClosed == true) {
                // A store that is not open but accepts orders while closed offers checkout only
                // when scheduling is on; otherwise the closed message is shown without checkout.
                if (settings.scheduleOrders == true) {
                    CheckoutMessage.AcceptOrderWhenClosed(getClosedMessage(true), null)
                } else {
                    CheckoutMessage.NoCheckout(getClosedMessage(false), null)
                }
            } else {
                if (settings.hideMenu == true) {
                    CheckoutMessage.Close(settings.closingMsg)
                } else {
                    CheckoutMessage.NoCheckout(getClosedMessage(false), null)
                }
            }
        } else {
            // When the store flag is not true, hideMenu decides between Close and NoCheckout, and
            // both use closingMsg instead of today's hours.
            if (settings.hideMenu == true) {
                CheckoutMessage.Close(settings.closingMsg)
            } else {
                CheckoutMessage.NoCheckout(settings.closingMsg, null)
            }
        }
    }

    /**
     * Builds up to three lines: today's hours when storeTime is non-empty, the fixed closed
     * notice, and the schedule note when canSchedule is true.
     */
    fun getClosedMessage(canSchedule: Boolean): String {
        val message = buildString {
            if (StringUtils.isNotEmpty(settings.openingStatus?.storeTime)) {
                append(context.getString(R.string.lbl_today_hours)).append("\n")
                append(settings.openingStatus?.storeTime)
            }
            // Inside buildString, toString() is the builder's text so far, so the line break is
            // added only when the hours were appended.
            if (StringUtils.isNotEmpty(toString())) {
                append("\n")
            }

            append(context.getString(R.string.online_ordering_currently_closed))
            if (canSchedule) {
                append("\n").append(context.getString(R.string.schedule_available))
            }
        }
        return message
    }

    /**
     * The minimum is read from PointsManager on the IO dispatcher.
     */
    suspend fun getMinPointsToUse(): Int =
        withContext(Dispatchers.IO) { PointsManager.getInstance(context).minimumPoints }

    /**
     * The discounted subtotal is computed on the caller's dispatcher first, then PointsManager
     * caps the requested points against it on IO.
     */
    suspend fun getMaxPointsToUse(points: Int): Int {
        val subtotalWithoutDiscount = getSubtotalWithoutDiscount()
        return withContext(Dispatchers.IO) {
            PointsManager.getInstance(context).maxPointsToUse(subtotalWithoutDiscount, points)
        }
    }

    /**
     * Turns pointsToUse into a money amount no larger than getSubtotalWithoutDiscount and writes
     * the point count it used back into pointsToUse. getTaxAmount and calculateTotal both call it,
     * so each call can lower the stored points.
     */
    fun calculatePointsDiscount(): Long {
        val availablePoints = (pointsToUse ?: 0)
        val subtotalWithoutDiscount = getSubtotalWithoutDiscount()
        val pointsConversionAmount = PointsManager.getInstance(context).pointsAmount(availablePoints, subtotalWithoutDiscount)

        var finalAmount = pointsConversionAmount
        var points: Int? =
            if (subtotalWithoutDiscount >= pointsConversionAmount) {
                if (StringUtils.isPositive(pointsToUse)) availablePoints else 0
            } else {
                // overPtsValue is the excess, so newAmount works out to subtotalWithoutDiscount,
                // and the points are recomputed for exactly that amount.
                val overPtsValue = pointsConversionAmount - subtotalWithoutDiscount
                val newAmount = pointsConversionAmount.minus(overPtsValue)
                Logger.d("overPtsValue $overPtsValue")
                Logger.d("newAmount $newAmount")
                val pts = PointsManager.getInstance(context).config?.nbPoints ?: 0
                val perXUsd = PointsManager.getInstance(context).config?.perXUsd ?: 0
                // Points for newAmount: perXUsd times newAmount divided by nbPoints, rounded up.
                // For example, perXUsd 10, nbPoints 100 and newAmount 1234 give 12340 / 100 =
                // 123.4, which becomes 124. An nbPoints of zero or less gives 0 points.
                val p = if (pts > 0) BigDecimal(perXUsd).multiply(
                    BigDecimal(newAmount)).divide(
                    BigDecimal(pts), RoundingMode.UP
                ).toDouble().roundToInt() else 0
                // The returned amount is recomputed from the capped point count, so it matches
                // what pointsToUse will hold.
                finalAmount = PointsManager.getInstance(context).pointsAmount(p, subtotalWithoutDiscount)
                Logger.d("points $p finalAmount $finalAmount")
                p
            }
        // A zero or negative count is stored as null, so later callers see no points selected
        // rather than 0.
        if (!StringUtils.isPositive(points)) {
            points = null
        }
        Logger.d("usePoints ${points} finalAmount $finalAmount")
        pointsToUse = points

        return finalAmount
    }

    // ── Coupon Code ──────────────────────────────────────────────────────────
    fun canUseCoupon(): Boolean {
        //If discounts are available apply coupons
        return StringUtils.hasItems(user?.discounts) || isCouponAllowed()
    }

    /**
     * Coupons need the store-wide useCoupons flag. With it on, the order type's own flag decides,
     * and no order type counts as allowed.
     */
    fun isCouponAllowed(): Boolean {
        return if (settings.useCoupons == true) {
            orderType?.isUseCoupons ?: true
        } else {
            false
        }
    }

    /**
     * True only when scheduling is on for the store and the selected order type allows scheduled
     * orders, and the delivery or pickup time string (chosen by isDelivery) is non-empty. A null
     * order type gives false.
     */
    fun isOrderingOpen(): Boolean {
        if (settings.scheduleOrders == true && orderType?.isAllowScOrder == true) {
            val orderAvailability = if (isDelivery()) {
                settings.openingStatus?.deliveryTime
            } else {
                settings.openingStatus?.pickupTime
            }

            return orderAvailability?.isNotEmpty() == true
        } else {
            return false
        }
    }

    /**
     * Day and time come from openingStatus as last written by setScheduledTime; the label follows
     * the current order type.
     */
    fun getScheduleInfo(): Triple<String?, String?, String?> {
        return Triple(settings.openingStatus?.scheduleDay, settings.openingStatus?.scheduleTime,
            getTimeLabel())
    }


    /**
     * Tax is skipped only when the order type is marked non-taxable; a null order type is taxed.
     * The call also runs calculatePointsDiscount and calculateServiceFee, which update pointsToUse
     * and calculatedValue.
     */
    fun getTaxAmount(): Long {
        return if (orderType?.isTaxable ?: true) {
            pricing.calculateTax(
                getCouponDiscount() + calculatePointsDiscount(),
                calculateServiceFee()?.calculatedValue ?: 0L,
                getDeliveryFee()
            )
        } else {
            0L
        }
    }

    // ── State ────────────────────────────────────────────────────────────────
    fun reset() {
        // This also tells listeners the schedule was cleared, before the other fields are reset.
        setScheduledTime(null, null)
        card = null
        selectedPayment = null
        // Payment listeners are told here, so the methods they get are built from the orderType
        // that is still set at this point.
        notifyPaymentMethodsChanged()
        // The shared service fee object keeps its calculatedValue across calls, so it is zeroed
        // here.
        settings.servicesFee?.calculatedValue = 0L
        deliveryArea = null
        session = null
        coupon = null
        orderType = null
        tipAmount = null
    }


    // ── Listeners ────────────────────────────────────────────────────────────
    interface CheckoutListener {
        fun onDeliveryChanged(pair: Pair<Boolean?, Address?>?)
        fun onCheckoutReady()
        fun onUserChanged(user: User?)
        fun onOrderTypesChanged(availableOrderTypes: ArrayList<OrderType>?)
        fun onPaymentMethodsChanged(methods: ArrayList<UiState>)
        fun onScheduleChanged(date: String?, time: String?, timeLabel: String?)
        fun onCouponApplied(result: ApiResponse<Coupon?>)
        fun onTipSettingsChanged()
        fun onPointsChanged(result: ApiResponse.Success<Pair<Int, Long>>)
        fun onTipAmountChanged()
        fun onPaymentSelected(payment: UiState?)
    }

    // ── Public API ───────────────────────────────────────────────────────────
    fun addListener(listener: CheckoutListener?) {
        // A null listener or one already registered is ignored, so each listener is called at most
        // once per event.
        if (listener != null && listener !in listeners) listeners += listener
    }

    fun removeListener(listener: CheckoutListener?) {
        listener?.let { if (it in listeners) listeners -= it }
    }

    // ── Builders ─────────────────────────────────────────────────────────────
    fun getAvailableOrderTypes(): ArrayList<OrderType>? {

        // Apart from building a list, this may change orderType: it auto-selects a single type and
        // drops an invalid one. It also updates selected on each OrderType.
        var orderTypes = settings.orderTypes
        // The default type is added to settings.orderTypes itself, because orderTypes still refers
        // to that list here, and not to a copy.
        if (orderTypeEnabled) {
            val first = orderTypes?.firstOrNull { it.isOnDemandDelivery }

            if (first == null) {
                // With no defaultOrderTypeName from setSettings, this literal name is used.
                val enabled = defaultOrderTypeName ?: "Online Order Delivery"
                orderTypes?.add(OrderType(enabled))
            }
        }

        // An empty or missing orderTypes list of the menu means no restriction on order types.
        if (StringUtils.hasItems(orderSettings?.orderTypes)) {
            // Keeps only the types whose uuid is in the menu's list. For example, store types A, B
            // and C with menu types B and C leave B and C.
            orderTypes = orderTypes?.filter {
                orderSettings?.orderTypes?.any { parent ->
                    parent.uuid == it.uuid
                } == true
            }?.toCollection(ArrayList())
        }

        // Duplicate uuids keep their first occurrence only.
        orderTypes = orderTypes?.distinctBy { it.uuid }?.toCollection(ArrayList())

        // A single remaining type is selected even if another type was selected before.
        if (orderTypes != null && orderTypes.size == 1) {
            orderType = orderTypes[0]
        }

        // Checked without validateDelivery, so availability and min/max amounts always apply. An
        // invalid type is cleared only when there are several to choose from; with one or none it
        // stays set.
        val valid = validateOrderType(orderType, false)
        orderType = if (valid is ApiResult.Success) orderType else {
            if ((orderTypes?.size ?: 0) > 1) {
                //Clear order type
                null
            } else {
                orderType
            }
        }

        orderTypes?.forEach { it.selected = it.uuid == orderType?.uuid }
        // The list is new, but its OrderType objects are shared, so selected changes are seen by
        // every holder.
        return orderTypes?.let { ArrayList(it) }
    }

    /**
     * A null order type counts as pickup.
     */
    fun isDelivery(): Boolean = orderType?.isDelivery ?: false

    fun hasDeliveryAreaMinimum(): Boolean {
        // A positive fixed delivery fee makes validateAddress skip zone checks and makes
        // getDeliveryFee charge that fee.
        return MoneyUtils.toCents(settings.deliveryAreas?.fixedFees) > 0
    }

    fun hasPrimaryDeliveryArea(): Boolean {
        // A positive merchantLat value lets an address outside every zone pass validateAddress,
        // and getDeliveryFee then charges that value.
        return MoneyUtils.toCents(settings.deliveryAreas?.merchantLat) > 0
    }

    /**
     * Listeners get the new address together with the current isDelivery flag.
     */
    fun setAddress(address: Address) {
        this.address = address
        notifyDeliveryAddress()
    }

    /**
     * The card becomes the selected cloverForm payment with the card in mode. buildPaymentMethods
     * copies that mode onto the matching entry, or clears the selection if cloverForm is not
     * offered.
     */
    fun setCard(card: SavedCard?) {
        this.card = card
        selectedPayment =
            UiState().apply {
                text = "cloverForm"
                errorCount = 2
                isLoading = true
                errorText = "Credit Card"
                mode = card
            }
        // Remember the card as the last used one for the current location
        val cardId = this.card?.id
        // The card id is stored under a key built from current_location_id; a missing location id
        // still produces a key, with "null" in its place.
        val editor = context.getSharedPreferences("secret_shared_prefs", 0)?.edit()
        if (editor != null) {
            val locationId = context.getSharedPreferences("secret_shared_prefs", 0)
                ?.getString("current_location_id", null)
            editor.putString("last_used_card_id_$locationId", cardId)?.apply()
        }

        // Rebuilding the methods here may clear selectedPayment, as described above.
        notifyPaymentMethodsChanged()
    }

    fun isOnDemandDeliverySelected(): Boolean {
        return orderType?.isOnDemandDelivery ?: false
    }

    /**
     * Stores the delivery option and, when its code2 field holds a timestamp, turns it into a
     * schedule day and time in the merchant's zone through setScheduledTime.
     */
    fun setTipSettings(tipSettings: DeliveryOption?) {
        this.tipSettings = tipSettings
        //If updating tips settings then lets set the scheduled time
        if (tipSettings != null) {
            run {
                val fee = tipSettings.code2
                val zoneId = timeZoneId

                try {
                    if (!fee.isNullOrEmpty()) {
                        val inputFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                                this.timeZone = TimeZone.getTimeZone("UTC")
                            }

                        // The fee field is read as a UTC timestamp in the pattern above, its
                        // fraction cut to milliseconds.
                        val date = inputFormat.parse(fee.replace(Regex("(\\.\\d{3})\\d+"), "\$1"))

                        date?.let {
                            // Get "Today" in the MERCHANT time zone
                            val localToday =
                                Calendar.getInstance().apply {
                                    // Both calendars are moved to the merchant zone, so the
                                    // same-day check compares dates as they fall there and not on
                                    // the device.
                                    if (zoneId != null) this.timeZone = TimeZone.getTimeZone(zoneId)
                                }

                            // Prepare the pickup date calendar
                            val pickupCal =
                                Calendar.getInstance().apply {
                                    time = it
                                    if (zoneId != null) this.timeZone = TimeZone.getTimeZone(zoneId)
                                }

                            // Check if it is the same day in the Merchant's Time Zone
                            val formattedDateStr: String
                            // A pickup on the merchant's current calendar day is labelled "Today",
                            // which getOrderTime later turns back into a real date.
                            if (pickupCal.get(Calendar.YEAR) == localToday.get(Calendar.YEAR) &&
                                pickupCal.get(Calendar.DAY_OF_YEAR) ==
                                localToday.get(
                                    Calendar.DAY_OF_YEAR,
                                )
                            ) {
                                formattedDateStr = "Today"
                            } else {
                                val labelFormat =
                                    SimpleDateFormat("EEE, MMM dd", Locale.US).apply {
                                        if (zoneId != null) this.timeZone = TimeZone.getTimeZone(zoneId)
                                    }
                                formattedDateStr = labelFormat.format(it)
                            }

                            // Format Time (e.g., "10:30AM")
                            val timeFormat =
                                SimpleDateFormat("hh:mma", Locale.US).apply {
                                    if (zoneId != null) this.timeZone = TimeZone.getTimeZone(zoneId)
                                }
                            val formattedTimeStr = timeFormat.format(it)

                            // This also tells schedule listeners. A parse failure is only logged,
                            // and the schedule stays as it was.
                            setScheduledTime(formattedDateStr, formattedTimeStr)
                        }
                    }
                } catch (e: Exception) {
                    Logger.exception(e, "failed to parse $fee")
                }
            }
        }

        // Listeners to observe
        try {
            // Listeners are told only when the new settings are non-null; clearing tip settings
            // notifies no one.
            if (this@CheckoutManager.tipSettings != null) {
                listeners.forEach { it.onTipSettingsChanged() }
            }
        }
        catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * On-demand delivery always returns a built-in Tips object. For other types, settings.tips is
     * returned only when the selected payment is not cash. With no payment selected,
     * requireCardInfo is true, so settings.tips applies.
     */
    fun getTipOptions(): Tips? {
        //If required payment method not selected then cant use tipping
        val requireCardInfo = listOf("cashPickup", "cashDelivery").contains(selectedPayment?.text).not()
        Logger.d("requireCardInfo $requireCardInfo")
        //if pickup use default
        return if (isOnDemandDeliverySelected()) {
            Tips(
                null,
                true,
                null,
                arrayListOf(5.0, 10.0, 20.0, 30.0),
                null,
                20.0
            )
        } else {
            if (requireCardInfo && settings.tips.isNotNull()) {
                settings.tips
            } else {
                null
            }
        }
    }

    /**
     * A user who is missing or has no phoneVerified flag counts as not verified.
     */
    fun isPhoneVerified(): Boolean {
        val isPhoneVerified = user?.phoneVerified ?: false
        Logger.d("isPhoneVerified ${user?.phone} $isPhoneVerified")
        return isPhoneVerified
    }

    /**
     * Checks the current payment choice. Cash needs a verified phone only when SMS verification is
     * on, card payment needs a saved card token, standardForm always passes, and any other text
     * fails without a message.
     */
    fun validatePaymentMethod(): ValidationResult<Boolean> {
        val payment = selectedPayment
        return if (payment != null) {
            if (arrayOf("cashDelivery", "cashPickup").contains(payment.text)) {
                Logger.d("mUser phone checkout ${user?.phone} verified ${user?.phoneVerified}")
                // Only an explicit false fails this check; a null user or null flag lets cash
                // through.
                if (settings.useSmsVerification == true && user?.phoneVerified == false) {
                    return ValidationResult(false, message = context.getString(R.string.error_phone_not_verified))
                }
                ValidationResult(true, null)
            } else if (selectedPayment?.text == "cloverForm") {
                if (card?.token.isNullOrEmpty()) {
                    ValidationResult(false, message = context.getString(R.string.error_select_card))
                } else {
                    ValidationResult(true, null)
                }
            } else if (selectedPayment?.text == "standardForm") {
                ValidationResult(true, null)
            } else {
                ValidationResult(false, null)
            }
        } else {
            // getPaymentMethods rebuilds the list, which can also auto-select a single method as a
            // side effect, although this result still reports failure.
            val message = if (StringUtils.hasItems(getPaymentMethods())) {
                context.getString(R.string.error_empty_payment_method)
            } else {
                context.getString(R.string.error_no_payment_method_found)
            }
            ValidationResult(false, message = message)
        }
    }

    // ── Validation (suspend = off main thread) ────────────────────────────────
    suspend fun validateAddress(address: Address): ApiResponse<Address> =
        withContext(Dispatchers.IO) {
            // On-demand delivery and a fixed-fee setup accept any address without checking zones.
            if (isOnDemandDeliverySelected()) {
                return@withContext ApiResponse.Success(address)
            }

            if (hasDeliveryAreaMinimum()) {
                return@withContext ApiResponse.Success(address)
            }

            val areas = settings.deliveryAreas?.areas?.takeIf { StringUtils.hasItems(it) }
                ?: return@withContext ApiResponse.Error(context.getString(R.string.error_zones_not_found))

            // Coordinates that cannot be parsed become 0.0.
            val lat = MoneyUtils.parseDoubleOrZero(address.lat)
            val lng = MoneyUtils.parseDoubleOrZero(address.lng)

            val validAreas = mutableListOf<Area>()
            areas.forEach {
                val isInside =  when {
                    it.type == "circle" -> {
                        val results = FloatArray(1)
                        // A circle contains the address when the distance from
                        // Location.distanceBetween, in meters, is at most the radius; a missing
                        // centre or radius is taken as 0.
                        Location.distanceBetween(lat, lng, it.center?.lat ?: 0.0, it.center?.lng ?: 0.0, results)
                        results[0].toDouble() <= (it.radius?.toDouble() ?: 0.0)
                    }
                    it.type == "polygon" -> {
                        // Polygon zones use PolyUtil.containsLocation with straight-line edges
                        // (geodesic false).
                        PolyUtil.containsLocation(lat, lng, MapAddressController.toLatLngs(it.path), false)
                    }
                    else -> false
                }
                Logger.d("mLat $lat mLng $lng isInside $isInside")
                if (isInside) {
                    validAreas.add(it)
                }
            }
            validAreas.forEach { Logger.d("valid areas: ${it.name}") }
            Logger.d("areas to validate ${validAreas.size}")

            val areaResult =
                if (validAreas.isEmpty()) {
                    if (hasPrimaryDeliveryArea()) {
                        ApiResponse.Success(null)
                    } else {
                        ApiResponse.ErrorId(R.string.error_address_not_in_delivery_area)
                    }
                } else {
                    // Sort areas by minimum order amount  - ascending so lowest/first is tested first
                    validAreas.sortWith(compareBy { it.minAmount })

                    // Check the order against the minimum amount of the first area
                    val minAmount = MoneyUtils.toCents(validAreas[0].minAmount)
                    val subtotal = getSubtotal()
                    // For example, a converted minimum of 1500 against a subtotal of 1200 fails,
                    // and the message shows both amounts.
                    if (minAmount > subtotal) {
                        val formattedMinAmount = MoneyUtils.formatCurrency(minAmount)
                        val formattedSubtotal = MoneyUtils.formatCurrency(subtotal)
                        ApiResponse.Error(context.getString(R.string.error_subtotal_less_than_area_min_amount).format(formattedMinAmount, formattedSubtotal))
                    } else {
                        ApiResponse.Success(validAreas[0])
                    }
                }

            Logger.d("areaResult: $areaResult")
            when (areaResult) {
                is ApiResponse.Success -> {
                    // Only success stores the area; an error leaves the previous deliveryArea in
                    // place.
                    deliveryArea = areaResult.data as? Area
                    ApiResponse.Success(address)
                }

                is ApiResponse.Error -> ApiResponse.Error(areaResult.error)
                else -> ApiResponse.ErrorId((areaResult as ApiResponse.ErrorId).errorId)
            }
        }

    /**
     * Checks permission first, then the coupon against getSubtotal: a minimum above the subtotal
     * fails, and a positive maximum below the subtotal fails.
     */
    fun validateCoupon(coupon: Coupon?): ApiResponse<Coupon> {
        val canUse = canUseCoupon()
        if (!canUse) {
            return ApiResponse.Error(context.getString(R.string.error_cannot_use_coupon))
        }
        else if(coupon == null) {
            return ApiResponse.Error(context.getString(R.string.error_cannot_apply_coupon))
        }
        
        val minAmount = coupon.minAmount
        val maxAmount = coupon.maxAmount
        val subtotalWithoutDiscount = getSubtotal()
        
        if(minAmount > subtotalWithoutDiscount) {
            val amount = MoneyUtils.formatCurrency(minAmount)
            return ApiResponse.Error(context.getString(R.string.error_min_required_for_coupon).format(amount))
        }else if(maxAmount in 1..<subtotalWithoutDiscount) {
            val amount = MoneyUtils.formatCurrency(maxAmount)
            return ApiResponse.Error(context.getString(R.string.error_max_allowed_for_coupon).format(amount))
        }else {
            return ApiResponse.Success(coupon)
        }
    }

    /**
     * An invalid type is stored as null. getAvailableOrderTypes may then change orderType again,
     * so the returned result can describe a type that is no longer selected.
     */
    fun setOrderType(orderType: OrderType?, validate: Boolean): ApiResult {
        val res = this.validateOrderType(orderType, validate)
        this.orderType = if (res is ApiResult.Success) orderType else null

        this.getAvailableOrderTypes()?.forEach {
            it.selected = it.uuid == this.orderType?.uuid
       }

        notifyOrderTypeChanged()
        return res
    }

    /**
     * An empty value is filled in from defaultInstructions on the shared settings object, so the
     * default stays after this call.
     */
    fun getSpecialInstructionsOrDefault(): SpecialInstructions? {
        if (settings.specialInstructions?.value.isNullOrEmpty()) {
            settings.specialInstructions?.value = defaultInstructions
        }
        return settings.specialInstructions
    }

    fun getCouponDiscount(): Long {
        // An amount coupon gives its value directly. A percentage coupon multiplies its value
        // scaled by MoneyUtils.HUNDRED with the subtotal through multiplyScaled. Any other or
        // missing type gives 0.
        return if (coupon?.type == "amount") {
            coupon?.value ?: 0L
        }
        else if (coupon?.type == "percentage") {
            MoneyUtils.multiplyScaled(
                BigDecimal(coupon?.value ?: 0L).multiply(MoneyUtils.HUNDRED).toLong(),
                getSubtotal()
            )
        }
        else { 0L }
    }

    fun getSubtotalWithoutDiscount(): Long {
        // Clamped at zero, so a coupon of 1500 on a subtotal of 1000 gives 0, not -500.
        val res = (getSubtotal() - getCouponDiscount())
        return if(res < 0) 0 else res
    }

    /**
     * Computes the fee into calculatedValue on the settings object and returns that same object,
     * or null when the store has no service fee.
     */
    fun calculateServiceFee(): ServiceFee? {
        // A null order type allows the fee.
        val orderServiceFee = orderType?.isAllowServiceFee ?: true
        var amount = 0L
        if (orderServiceFee) {
            val serviceFee = settings.servicesFee
            if (serviceFee?.type == "amount") {
                amount = MoneyUtils.toCents(serviceFee?.amount ?: 0.0)
            } else if (serviceFee?.type == "percent") {
                val percent = serviceFee?.amount ?: 0.0
                // Percent fees multiply the percent by the subtotal, divide by MoneyUtils.HUNDRED
                // to two decimals rounding half up, then round to a whole amount.
                amount =
                    BigDecimal(percent * getSubtotal())
                        .divide(MoneyUtils.HUNDRED, 2, RoundingMode.HALF_UP).toDouble().roundToLong()
                Logger.d("calcService $amount")
            }
        }
        // Written even when the order type disallows the fee, so a previous value is replaced by
        // 0.
        settings.servicesFee?.calculatedValue = amount
        return settings.servicesFee
    }

    fun getTimeLabel(): String {
        // isOnDemandDelivery or isDelivery both give the delivery label.
        return if (orderType?.isOnDemandDelivery == true || orderType?.isDelivery == true) {
            context.getString(R.string.lbl_delivery_time)
        } else {
            // Pickup gets the required label only when the store requires scheduling and the order
            // type allows scheduled orders.
            if (isScheduledPickupRequired()) {
                context.getString(R.string.lbl_pickup_time_required)
            } else {
                context.getString(R.string.lbl_pickup_time)
            }
        }
    }

    fun isScheduledPickupRequired(): Boolean {
        return (settings.scheduleOrders ?: false) && (settings.scheduleOrdersRequired ?: false) && orderType?.isAllowScOrder == true
    }

    fun getMinFeeAmount(orderType: OrderType?): Long {
        val minOrderAmount = orderSettings?.minAmount ?: 0L
        // The stricter minimum wins: a location minimum of 1000 and a type minimum that converts
        // to 1500 give 1500.
        return Math.max(minOrderAmount, MoneyUtils.toCents(orderType?.minAmount))
    }
    
    /**
     * For example, a location maximum of 0 and a type maximum of 5000 give 5000, and 3000 with
     * 5000 gives 3000.
     */
    fun getMaxFeeAmount(orderType: OrderType?): Long {
        val maxOrderAmount = orderSettings?.maxAmount ?: 0L
        val typeMaxAmount = MoneyUtils.toCents(orderType?.maxAmount)
        // A zero or less on one side sets no maximum there, so the other side applies. Zero on
        // both sides is treated by validateOrderAmount as no maximum at all.
        return if (maxOrderAmount <= 0) typeMaxAmount
        else if (typeMaxAmount <= 0) maxOrderAmount
        else Math.min(maxOrderAmount, typeMaxAmount)
    }

    /**
     * A null type passes. A selected type passes without checks when validateDelivery is true. An
     * unavailable type returns its own message or the fallback text, and any other type is checked
     * against its combined minimum and maximum.
     */
    fun validateOrderType(
        orderType: OrderType?,
        validateDelivery: Boolean,
    ): ApiResult {
        val res =
            if (orderType == null) {
                ApiResult.Success(null)
            } else if (validateDelivery && orderType.selected) {
                ApiResult.Success(null)
            } else if (!orderType.isAvailable) {
                ApiResult.Unavailable(orderType.unavailableMessage ?: " Not available yet")
            } else {
                val minAmount = getMinFeeAmount(orderType)
                val maxAmount = getMaxFeeAmount(orderType)
                validateOrderAmount(minAmount, maxAmount)
            }
        return res
    }

    fun notifyOrderTypeChanged() {
        try {
            // getAvailableOrderTypes runs once per listener, and each run can change orderType and
            // the selected flags.
            listeners.forEach {
                it.onOrderTypesChanged(getAvailableOrderTypes())
            }
        } catch (e: Exception) {
           Logger.error(e)
        }
        // Payment methods and the delivery flag depend on the order type, so both are re-sent
        // after it.
        notifyPaymentMethodsChanged()
        notifyDeliveryAddress()
    }

    fun notifyDeliveryAddress() {
        val pair = isDelivery() to address
        try {
            // One listener throwing is logged, and the remaining listeners are not called for this
            // event.
            listeners.forEach {
                it.onDeliveryChanged(pair)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun notifyPaymentMethodsChanged() {
        // Building the methods can clear or auto-set selectedPayment, so onPaymentSelected gets
        // the value left after the build.
        val methods = buildPaymentMethods(orderType?.isDelivery)
        try {
            listeners.forEach {
                it.onPaymentMethodsChanged(methods)
                it.onPaymentSelected(selectedPayment)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }


    fun getSubtotal(): Long {
        return pricing.getSubtotal()
    }

    /**
     * Picks cash on delivery or at pickup from isDelivery and marks the user's phone as verified
     * on that shared user object, so validatePaymentMethod and shouldVerifyPhone pass afterwards.
     */
    fun setCashPaymentMethod() {
        selectedPayment =
            if (isDelivery()) {
                UiState().apply {
                    text = "cashDelivery"
                    errorCount = 1
                    errorText = "Pay upon Delivery"
                    pageCount = 2
                }
            } else {
                UiState().apply {
                    text = "cashPickup"
                    errorCount = 1
                    pageCount = 1
                    errorText = "Pay at Location"
                }
            }
        user?.phoneVerified = true
        notifyUserChanged()
        notifyPaymentMethodsChanged()
    }

    /**
     * True when the largest amount of points allowed for this subtotal is at least the store
     * minimum.
     */
    suspend fun canUsePoints(useLoyaltyPoints: Int): Boolean {
        val maxPoints = getMaxPointsToUse(useLoyaltyPoints)
        val minPoints = getMinPointsToUse()
        return maxPoints >= minPoints
    }

    /**
     * The selection is reset to the cash entry for the current order type before the user is
     * stored; notifyPaymentMethodsChanged then clears it if cash is not offered.
     */
    fun setUser(userRequest: User?) {
        selectedPayment =
            if (isDelivery()) {
                UiState().apply {
                    text = "cashDelivery"
                    errorCount = 1
                    errorText = "Pay upon Delivery"
                    pageCount = 2
                }
            } else {
                UiState().apply {
                    text = "cashPickup"
                    errorCount = 1
                    pageCount = 1
                    errorText = "Pay at Location"
                }
            }
        user = userRequest
        Logger.d("User ${userRequest?.fullName}")
        notifyUserChanged()
        notifyPaymentMethodsChanged()
    }

    fun notifyUserChanged() {
        try {
            listeners.forEach { it.onUserChanged(user) }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Checks fields in a fixed order and returns the first failure: names (empty, then
     * isValidName), phone against Patterns.PHONE, then email against Patterns.EMAIL_ADDRESS. Only
     * a fully valid user is stored and announced.
     */
    fun validateUser(request: User?): ValidationResult<Boolean> {
        if (request == null) {
            return ValidationResult(false, message = context.getString(R.string.error_add_info))
        }

        if (request.firstName.isNullOrEmpty()) {
            return ValidationResult(false, message = context.getString(R.string.error_empty_first_name))
        }
        else if (!isValidName(request.firstName)) {
            return ValidationResult(false, message = context.getString(R.string.invalid_first_name))
        }

        if (request.lastName.isNullOrEmpty()) {
            return ValidationResult(false, message = context.getString(R.string.error_empty_last_name))
        }
        else if (!isValidName(request.lastName)) {
            return ValidationResult(false, message = context.getString(R.string.invalid_last_name))
        }

        if (request.phone.isNullOrEmpty()) {
            return ValidationResult(false, message = context.getString(R.string.error_empty_phone_number))
        }
        else if (request.phone.let { it.isNullOrEmpty() || !Patterns.PHONE.matcher(it).matches() }) {
            return ValidationResult(false, message = context.getString(R.string.error_invalid_phone_number))
        }

        if (request.email.isNullOrEmpty()) {
            return ValidationResult(false, message = context.getString(R.string.error_empty_email))
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(request.email).matches()) {
            return ValidationResult(false, message = context.getString(R.string.error_invalid_email))
        }

        user = request
        notifyUserChanged()
        return ValidationResult(true)
    }

    /**
     * Requires non-empty names, phone and email and a valid email pattern, but not name or phone
     * patterns. Pickup stores the user and address without checking the address. Delivery requires
     * an address that passes validateAddress, which also sets deliveryArea.
     */
    suspend fun isUserDataValid(user: User?, address: Address?): ValidationResult<Boolean> {
        if (user == null) {
            return ValidationResult(false, message = context.getString(R.string.error_add_info))
        }
        if (user.firstName.isNullOrEmpty()) {
            return ValidationResult(false, message = context.getString(R.string.error_empty_first_name))
        }
        if (user.lastName.isNullOrEmpty()) {
            return ValidationResult(false, message = context.getString(R.string.error_empty_last_name))
        }
        if (user.phone.isNullOrEmpty()) {
            return ValidationResult(false, message = context.getString(R.string.error_empty_phone_number))
        }
        if (user.email.isNullOrEmpty()) {
            return ValidationResult(false, message = context.getString(R.string.error_empty_email))
        }
        if (user.email.let { it.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(it).matches() }) {
            return ValidationResult(false, message = context.getString(R.string.error_invalid_email))
        }

        if (!isDelivery()) {
            this.user = user
            this.address = address
            notifyDeliveryAddress()
            notifyUserChanged()
            return ValidationResult(true)
        }

        if (address == null) {
            return ValidationResult(false, message = context.getString(R.string.error_empty_address))
        }

        // validateAddress switches to IO itself, so this call suspends without blocking the
        // caller.
        return when (val result = validateAddress(address)) {
            is ApiResponse.Success -> {
                this.user = user
                this.address = address
                notifyDeliveryAddress()
                notifyUserChanged()
                ValidationResult(true)
            }

            is ApiResponse.Error -> ValidationResult(false, message = result.error)
            else -> ValidationResult(false, (result as ApiResponse.ErrorId).errorId)
        }
    }

    /**
     * Stored as given; getTipAmount decides whether it counts toward the total.
     */
    fun setTipAmount(amount: Long) {
        tipAmount = amount
        // Listeners to observe
        try {
            listeners.forEach { it.onTipAmountChanged() }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    suspend fun clearAfterCheckout() {
        // The cart list is emptied in place and CartManager listeners are told about the empty
        // list.
        pricing.items.clear()
        pricing.notifyCartChange(pricing.items)
        user = null
        address = null
        tipSettings = null
        note = null
        tipAmount = null
        settings.specialInstructions?.value = null
        defaultInstructions = null
        // Listeners hear checkout is ready after user and address are cleared but before reset
        // clears the order type and payment.
        notifyCheckoutReady()
        reset()
    }

    /**
     * A null bound on either side skips both checks. A maximum of zero or less is ignored because
     * of the range 1 until subtotal. For example, min 1000 with subtotal 800 gives MinNotMet.
     */
    fun validateOrderAmount(minOrderAmount: Long?, maxOrderAmount: Long?): ApiResult {
        val subtotal = getSubtotal()
        Logger.d("minAmount $minOrderAmount maxAmount $maxOrderAmount")
        return if(minOrderAmount != null && maxOrderAmount != null) {
            if (minOrderAmount > subtotal) {
                val amount = MoneyUtils.formatCurrency(minOrderAmount)
                ApiResult.MinNotMet(context.getString(R.string.error_min_order_type_not_met).format(amount))
            } else if (maxOrderAmount in 1..<subtotal) {
                val amount = MoneyUtils.formatCurrency(maxOrderAmount)
                ApiResult.MaxReached(context.getString(R.string.error_max_order_type_reached).format(amount))
            } else {
                ApiResult.Success(null)
            }
        }else {
            ApiResult.Success(null)
        }
    }

    /**
     * On-demand delivery uses tipSettings. Pickup is free. Other delivery uses, in order, a fixed
     * fee, then the primary area fee when no zone matched, then the matched zone's fee reduced by
     * the store's freeAfter threshold.
     */
    fun getDeliveryFee(): Long {
        with(getSubtotal()) {
            return when {
                isOnDemandDeliverySelected() -> {
                    // With isOnDemandDeliverySelected true, the fee comes from tipSettings. Example:
                    // freeAfter 2500 and subtotal 3000 gives 0. A freeAfter of 0 always charges
                    // minAmount.
                    val freeAfter = tipSettings?.freeAfter ?: 0L
                    val minAmount = tipSettings?.minAmount ?: 0L
                    // A freeAfter of zero or less never waives the fee.
                    if (StringUtils.isPositive(freeAfter) && this >= freeAfter) {
                        0L
                    } else {
                        minAmount
                    }
                }
                !isDelivery() -> {
                    0L
                }
                else -> {
                    val fixedFee = hasDeliveryAreaMinimum()
                    when {
                        fixedFee -> { MoneyUtils.toCents(settings.deliveryAreas?.fixedFees) }
                        // This applies only while deliveryArea is null, that is after
                        // validateAddress found no zone but accepted the primary area.
                        deliveryArea == null && hasPrimaryDeliveryArea() -> {
                            MoneyUtils.toCents(settings.deliveryAreas?.merchantLat)
                        }
                        else -> {
                            val deliveryFee = when {
                                deliveryArea?.feeType == "value" -> {
                                    MoneyUtils.toCents(deliveryArea?.fee)
                                }
                                
                                deliveryArea?.feeType == "percent" -> {
                                    // Percent zone fees are computed by multiplyScaled from the
                                    // converted fee and the subtotal.
                                    MoneyUtils.multiplyScaled(MoneyUtils.toCents(deliveryArea?.fee), this)
                                }
                                
                                else -> 0L
                            }

                            val freeAfter = MoneyUtils.toCents(settings.deliveryAreas?.freeAfter)
                            // Below the threshold the fee is capped at the amount still missing:
                            // freeAfter 3000, subtotal 2500 and fee 800 give min(800, 500) = 500,
                            // and a subtotal of 3000 gives 0.
                            if (freeAfter > 0) {
                                val freeAfterAmount = MoneyUtils.toCents(settings.deliveryAreas?.freeAfter)
                                if (this >= freeAfterAmount) {
                                    0L
                                } else {
                                    val saving = freeAfterAmount - this
                                    // Return whichever is smaller
                                    if (deliveryFee > saving) saving else deliveryFee
                                }
                            } else {
                                deliveryFee
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * calculateTotal runs twice here, once directly and once inside getTipAmount, and each run
     * recomputes points and service fee.
     */
    fun calculateTotalWithTip(): Long {
        val subtotal = calculateTotal()
        val tip = getTipAmount()
        Logger.d("total $subtotal tip $tip")
        return subtotal + tip
    }

    fun getTipAmount(): Long {
        val canUse = getTipOptions()
        return if (canUse.isNotNull()) {
            // A tip is added only when tip options exist and the total is positive; otherwise any
            // stored tipAmount is ignored.
            if (calculateTotal() > 0) {
                tipAmount ?: 0L
            } else {
                0L
            }
        } else {
            0L
        }
    }

    /**
     * Sums discounted subtotal, delivery fee, service fee and tax, minus points, and clamps at
     * zero. For example, 1800 + 300 + 100 + 150 - 500 = 1850. getTaxAmount has already run
     * calculatePointsDiscount, so the second call here sees the capped pointsToUse.
     */
    fun calculateTotal(): Long {
        val tax = getTaxAmount()
        val subtotalWithoutDiscount = getSubtotalWithoutDiscount()
        val usePointsValue = calculatePointsDiscount()
        val fee = getDeliveryFee()
        val serviceFee = calculateServiceFee()?.calculatedValue ?: 0L
        Logger.d("subtotalWithoutPts $subtotalWithoutDiscount usePointsValue $usePointsValue tax $tax ")
        Logger.d("calculated total ${(subtotalWithoutDiscount + tax) - usePointsValue}")
        val total = subtotalWithoutDiscount + fee + serviceFee + tax - usePointsValue
        return if (total < 0) 0 else total
    }

    fun setScheduledTime(date: String?, time: String?) {
        // With no openingStatus the values are dropped, but listeners are still told the given
        // date and time.
        settings.openingStatus?.scheduleDay = date
        settings.openingStatus?.scheduleTime = time
        try {
            listeners.forEach { it.onScheduleChanged(date, time, getTimeLabel()) }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun setCoupon(coupon: Coupon?) {
        // A null coupon, or the code already applied, clears the current coupon and tells
        // listeners with a null success.
        if (coupon == null || coupon.code == this.coupon?.code) {
            // Clear the current coupon when none is given or the given one is the current one
            this.coupon = null
            try {
                listeners.forEach {
                    it.onCouponApplied(ApiResponse.Success(null))
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * Returns a UTC timestamp: the chosen schedule slot when scheduled ordering is open, otherwise
     * the current time. An empty string means the slot was incomplete or could not be parsed.
     */
    fun getOrderTime(): String {
        if (isOrderingOpen()) {
            val scheduleDay = settings.openingStatus?.scheduleDay
            val time = settings.openingStatus?.scheduleTime

            if (scheduleDay != null && time != null) {
                val timeZone = timeZoneId

                // Format scheduleDay: If it's "Today", get the actual Day of Month (e.g., "Sat, Feb 14")
                val formattedDate =
                    if (scheduleDay.equals("Today", ignoreCase = true)) {
                        SimpleDateFormat("EEE, MMM dd", Locale.US).apply {
                            if (timeZone != null) this.timeZone = TimeZone.getTimeZone(timeZone)
                        }.format(Date())
                    } else {
                        scheduleDay
                    }

                // Format time: If ASAP, get the current time (e.g., "10:30AM")
                val formattedTime =
                    if (time.equals("ASAP", ignoreCase = true)) {
                        SimpleDateFormat("hh:mma", Locale.US).apply {
                            if (timeZone != null) this.timeZone = TimeZone.getTimeZone(timeZone)
                        }.format(Date())
                    } else {
                        time
                    }

                val dateTimeString = "$formattedDate, $formattedTime"

                return try {
                    val dateFormat = SimpleDateFormat("EEE, MMM dd, hh:mma", Locale.US)
                    val calendar = Calendar.getInstance()

                    if (timeZone != null) {
                        val zone = TimeZone.getTimeZone(timeZone)
                        dateFormat.timeZone = zone
                        calendar.timeZone = zone
                    }

                    // Parse the combined "Day, Time" string
                    val parsedDate = dateFormat.parse(dateTimeString)
                    if (parsedDate != null) {
                        calendar.time = parsedDate
                    }

                    // Set year to current year since input string lacks year
                    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                    // The year comes from a calendar in the device's zone while the calendar being
                    // changed uses the merchant zone.
                    calendar.set(Calendar.YEAR, currentYear)

                    // Final output format
                    val finalFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault()).apply {
                        this.timeZone = TimeZone.getTimeZone("UTC")
                    }

                    finalFormatter.format(calendar.time) ?: ""
                } catch (e: Exception) {
                    Logger.error(e, "Failed to format $scheduleDay $time")
                    ""
                }
            }
            // Scheduled ordering is open but no day or time was chosen.
            return ""
        } else {
            // Outside scheduled ordering, the current time is used, formatted in UTC.
            return kotlin.runCatching {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault()).apply {
                    this.timeZone = TimeZone.getTimeZone("UTC")
                }.format(Date())
            }.getOrElse {
                Logger.error(it)
                ""
            }
        }
    }

    /**
     * The list is built for the current order type, and building it can change selectedPayment.
     */
    fun getPaymentMethods(): ArrayList<UiState> {
        return buildPaymentMethods(orderType?.isDelivery)
    }

    fun buildPaymentMethods(isDelivery: Boolean?): ArrayList<UiState> {
        val methods = arrayListOf<UiState>()

        val availablePaymentMethods = settings.paymentMethods
        // The card form needs the cloverForm flag, the menu's creditCard (absent counts as
        // enabled) and a non-empty cloverPakmsPaymentKey.
        val hasClover = availablePaymentMethods?.cloverForm == "on" && orderSettings?.paymentMethods?.creditCard ?: true

        // The card entry starts with isLoading true, so it is never auto-selected below and always
        // counts as not needing phone verification.
        if (hasClover && StringUtils.isNotEmpty(settings.cloverPakmsPaymentKey)) {
            methods.add(UiState().apply {
                text = "cloverForm"
                errorCount = 2
                isLoading = true
                errorText = "Credit Card"
            })
        }

        // Cash needs the settings flag, the menu's cash flag (absent counts as allowed)
        // and isOnDemandDeliverySelected being false.
        val ccOnDelivery =
            if (isDelivery == true) {
                (availablePaymentMethods?.cashDelivery == "on")
            } else {
                (availablePaymentMethods?.cashPickup == "on")
            } && orderSettings?.paymentMethods?.cash ?: true && !isOnDemandDeliverySelected()

        // Cash appears as either the delivery entry or the pickup entry, never both; a null
        // isDelivery counts as pickup.
        if (ccOnDelivery && isDelivery == true) {
            methods.add(UiState().apply {
                text = "cashDelivery"
                errorCount = 1
                errorText = "Pay upon Delivery"
                pageCount = 2
            })
        }
        if (ccOnDelivery && (isDelivery == null || isDelivery == false)) {
            methods.add(
                UiState().apply {
                    text = "cashPickup"
                    errorCount = 1
                    pageCount = 1
                    errorText = "Pay at Location"
                },
            )
        }

        // A selection whose text is not in the list just built is cleared, for example cash after
        // switching to on-demand delivery.
        if (selectedPayment != null) {
            val currentMethod = methods.firstOrNull { it.text == this@CheckoutManager.selectedPayment?.text }
            if (currentMethod == null) {
                this@CheckoutManager.selectedPayment = null
            }
        }
        methods.filter { it.text == this@CheckoutManager.selectedPayment?.text }.forEach {
            // The entry matching the selection gets isEmpty from the loading and phone rules, and
            // it receives the selection's mode, such as the saved card.
            it.isEmpty = it.isLoading || !shouldVerifyPhone(it)
            it.mode = this@CheckoutManager.selectedPayment?.mode
        }

        // When only one method is offered and it is not the card form, it is selected
        // automatically.
        if (methods.size == 1 && !methods[0].isLoading) {
            selectedPayment = methods[0]
        }

        return methods
    }

    fun shouldVerifyPhone(paymentMethod: UiState?): Boolean {
        // Phone verification is needed only when SMS verification is on, the phone is not verified
        // and the method is not in the loading state.
        return settings.useSmsVerification == true && !isPhoneVerified() && !(paymentMethod?.isLoading == true)
    }

    fun notifyCheckoutReady() {
        try {
            listeners.forEach {
                // Runs once per listener and fills the default instructions into settings each
                // time, as in getSpecialInstructionsOrDefault.
                val instructions = getSpecialInstructionsOrDefault()?.value
                it.onCheckoutReady()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * The stored points are passed through calculatePointsDiscount, which may cap them or set them
     * to null; listeners get the resulting count (0 for null) and its money value.
     */
    fun setPointsToUse(points: Int) {
        pointsToUse = points
        val usePointsValue = calculatePointsDiscount()
        val rs = ApiResponse.Success((pointsToUse ?: 0) to usePointsValue)
        try {
            listeners.forEach {
                it.onPointsChanged(rs)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun getTimeRequiredMessage(): String {
        // Only delivery types get the delivery message; on-demand types without isDelivery, and a
        // null order type, get the pickup message.
        return if (orderType?.isDelivery == true) {
            context.getString(R.string.error_empty_checkout_delivery_time)
        } else {
            context.getString(R.string.error_empty_checkout_pickup_time)
        }
    }
}
