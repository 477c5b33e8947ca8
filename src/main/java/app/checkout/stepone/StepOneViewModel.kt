/*
 * Holds the state of the checkout's first step as LiveData and keeps it current by registering
 * itself with the CheckoutManager and PointsManager singletons at construction and removing itself
 * in onCleared. Listener callbacks and the public refresh methods each launch coroutines on
 * viewModelScope. These coroutines read from CheckoutRepository, the checkout manager and the
 * points manager, often on Dispatchers.IO, and publish results mostly with postValue. Many public
 * fields are second names for the same LiveData objects, so a post to one is seen through every
 * alias. Coroutines launched together are not ordered against each other.
 */
package app.checkout.stepone

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutRequest
import app.event.Event
import app.card.SavedCard
import app.format.CombinedLiveData
import app.format.MoneyUtils
import app.format.StringUtils.isNotEmpty
import app.format.StringUtils.isNotNull
import app.model.LoyaltyResponse
import app.map.PointsManager
import app.model.Coupon
import app.model.OrderType
import app.model.SpecialInstructions
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.repository.CheckoutRepository
import app.result.ApiResult
import logging.Logger
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Serializable
import app.event.UiState
import app.map.ValidationResult
import app.model.LoyaltySettings
import app.model.Reward
import kotlinx.coroutines.CoroutineScope
import app.checkout.stepone.checkEstimation as runCheckEstimation
import app.checkout.stepone.checkOtherOptions as runCheckOtherOptions

/**
 * Built by StepOneViewModelFactory with a new CheckoutRepository; withdrawRepo answers the user,
 * address and loyalty-point calls below.
 */
class StepOneViewModel(app: Application, val withdrawRepo: CheckoutRepository) : AppViewModel(app), PointsManager.PointsListener {

    /**
     * The same object is exposed as paymentRepository and receives this ViewModel as a listener in
     * init.
     */
    val checkoutManager = CheckoutManager.getInstance(app)
    @JvmField val paymentRepository = checkoutManager
    /**
     * The PointsManager instance, not a LiveData. It supplies the points rate, label, config and
     * earn calculation, and is also given this ViewModel as a listener.
     */
    val loyaltyPointsLiveData = PointsManager.getInstance(app)
    /**
     * Set only by checkHasAddresses. It stays false when there is no active user id.
     */
    var hasAddresses = false
    /**
     * Set by loadUser: true when the repository returned a current user.
     */
    var loggedIn = false

    /**
     * changeOrderTypes always posts here as a success wrapping the list, even a null or empty one;
     * the failing case goes to submitResultLiveData instead.
     */
    val ordersLiveData = MutableLiveData<Resource2<ArrayList<OrderType>?>>()
    val orderTypesResult = ordersLiveData as LiveData<Resource2<ArrayList<OrderType>?>>

    /**
     * Receives ApiResult.Error from changeOrderTypes. It is also reachable as orderTypeResult,
     * onError and payMethod.
     */
    val submitResultLiveData = MutableLiveData<Event<ApiResult>>()
    val apiResult = submitResultLiveData as LiveData<Event<ApiResult>>

    /**
     * loadUser writes this with setValue and formatPhoneString with postValue; formatUserPhone and
     * updateUser read its current value.
     */
    val userLiveData = MutableLiveData<User?>()
    val user = userLiveData as LiveData<User?>

    /**
     * The Boolean is the delivery flag from onDeliveryChanged, with a null flag turned into false.
     */
    val addressResultLiveData = MutableLiveData<Resource2<Pair<Boolean, Address?>>>()
    val addressResult = addressResultLiveData as LiveData<Resource2<Pair<Boolean, Address?>>>

    val orderingTimeResultLiveData = MutableLiveData<Pair<String, Int?>?>()
    val orderingTimeResult = orderingTimeResultLiveData as LiveData<Pair<String, Int?>?>

    val deliveryOptionsLiveData = MutableLiveData<Pair<Boolean, SpecialInstructions?>>()
    val checkAddressErrorLiveData = MutableLiveData<Pair<Boolean, String?>>()
    val couponLiveData = MutableLiveData<Boolean>()
    /**
     * The first init block assigns applyOrderTypeLiveData here, so this is the same object as
     * applyOrderType and carries onCouponApplied's results.
     */
    @JvmField val coupon: LiveData<Event<Resource2<Pair<String?, String?>>>>

    /**
     * Posted by onCouponApplied: a success holds (coupon code, negative formatted discount), an
     * error holds a message or null.
     */
    val applyOrderTypeLiveData = MutableLiveData<Event<Resource2<Pair<String?, String?>>>>()
    val applyOrderType = applyOrderTypeLiveData as LiveData<Event<Resource2<Pair<String?, String?>>>>

    val isLoyaltySyncLiveData = MutableLiveData<Boolean>()
    val isLoyaltySync = isLoyaltySyncLiveData as LiveData<Boolean>

    val syncMessageLiveData = MutableLiveData<ApiResponse<Pair<String, String>>>()
    val syncMessage = syncMessageLiveData as LiveData<ApiResponse<Pair<String, String>>>

    val loyaltyLabelLiveData = MutableLiveData<String>()
    val loyaltyLabel = loyaltyLabelLiveData as LiveData<String>

    /**
     * Posted with hasConfig() and combined with syncMessage into showRedeem.
     */
    val canRedeemLiveData = MutableLiveData<Boolean>()
    val canRedeem = canRedeemLiveData as LiveData<Boolean>

    val loadingLiveData = MutableLiveData<Boolean>(false)
    val loading = loadingLiveData as LiveData<Boolean>

    /**
     * Starts holding null, which observers receive before onScheduleChanged posts a (time label,
     * preparation label) event.
     */
    val showTimeLabelLiveData = MutableLiveData<Event<Pair<String, String>>?>(null)

    val loyaltyStateLiveData = MutableLiveData<Event<LoyaltyResponse>>()
    val loyaltyState = loyaltyStateLiveData as LiveData<Event<LoyaltyResponse>>

    val payMethodLiveData = MutableLiveData<Event<Boolean>>()
    val payMethodResult = payMethodLiveData as LiveData<Event<Boolean>>

    val pointsResultLiveData = MutableLiveData<Event<ApiResponse<Boolean>>>()
    val pointsResult = pointsResultLiveData as LiveData<Event<ApiResponse<Boolean>>>

    val requestResultLiveData = MutableLiveData<Event<Boolean>>()
    val requestResult = requestResultLiveData as LiveData<Event<Boolean>>

    val couponStateResultLiveData = MutableLiveData<Event<CheckoutRequest?>>()
    val couponStateResult = couponStateResultLiveData as LiveData<Event<CheckoutRequest?>>

    val checkoutLiveData = MutableLiveData<String?>()
    val checkout = checkoutLiveData as LiveData<String?>

    // ---- the names StepOneFragment, its observers and the step one coroutines read ----

    /** The repository that answers the step's requests: users, addresses, cards and loyalty. */
    @JvmField val onOrderRequested = withdrawRepo
    /**
     * Like onOrderRequested, this is withdrawRepo itself, and loyaltyManager is the PointsManager
     * instance; these aliases add no behaviour.
     */
    @JvmField val userRepository = withdrawRepo
    @JvmField val loyaltyManager = loyaltyPointsLiveData
    val app: Application get() = getApplication()

    @JvmField val orderTypes = orderTypesResult
    /** The result of the last order type choice: errors show a dialog, a success lets the pay method open. */
    @JvmField val orderTypeResult = submitResultLiveData
    /**
     * onError and payMethod both point to apiResult, that is to submitResultLiveData, so observers
     * of either see the same ApiResult events from changeOrderTypes.
     */
    @JvmField val onError = apiResult
    @JvmField val payMethod = apiResult
    @JvmField val warnLoyalty = user
    /**
     * addressMutable and resultShouldSaveInfo are the address pair from onDeliveryChanged under
     * other names.
     */
    @JvmField val addressMutable = addressResultLiveData
    @JvmField val resultShouldSaveInfo = addressResult
    /** The drop-off note of an on-demand delivery. */
    @JvmField val ticketMutable = MutableLiveData<String?>()
    @JvmField val ticket = ticketMutable as LiveData<String?>
    @JvmField val navigateToAddress = ticket
    /** The pay method's label and card icon. */
    @JvmField val orderingTimeMutable = orderingTimeResultLiveData
    @JvmField val address = orderingTimeResult
    /** Whether ordering is open, so a time can be chosen. */
    @JvmField val isLoadingMutable = MutableLiveData<Boolean>()
    @JvmField val orderTypeLabel = isLoadingMutable as LiveData<Boolean>
    @JvmField val orderingTimeTextMutable = showTimeLabelLiveData
    @JvmField val orderingTime = orderingTimeTextMutable as LiveData<Event<Pair<String, String>>?>
    /**
     * Posted by onScheduleChanged with checkoutManager.isScheduledPickupRequired().
     */
    @JvmField val orderingTimeRequiredMutable = MutableLiveData<Boolean>()
    @JvmField val orderingTimeRequired = orderingTimeRequiredMutable as LiveData<Boolean>
    /** Whether a coupon can be used with this order. */
    @JvmField val paymentMethod = couponLiveData as LiveData<Boolean>
    @JvmField val loyalty = isLoyaltySync
    @JvmField val loyaltyPointsMutable = syncMessageLiveData
    @JvmField val points = syncMessage
    /** The user's loyalty points balance. */
    @JvmField val loyaltyPointsText = MutableLiveData<Int>()
    @JvmField val loyaltyPointsTextLive = loyaltyPointsText as LiveData<Int>
    @JvmField val onClearCoupon = loyaltyLabel
    /** Points to earn with this order: (points, logged in, label or message). */
    @JvmField val ptsToEarnLiveData = MutableLiveData<Triple<*, *, *>>()
    @JvmField val onClearPoints = ptsToEarnLiveData as LiveData<Triple<*, *, *>>
    /** The step's validation: a ValidationResult<Boolean>, the first failing check or the last passing one. */
    @JvmField val payMethodResultMutable = MutableLiveData<Event<Any?>>()
    @JvmField val validation = payMethodResultMutable as LiveData<Event<Any?>>
    /** After a valid step: true opens the summary, false the last step. */
    @JvmField val submitResultMutable = MutableLiveData<Event<Boolean>>()
    @JvmField val showSummary = submitResultMutable as LiveData<Event<Boolean>>
    @JvmField val pointsResultMutable = pointsResultLiveData
    @JvmField val onNavigateToDetail = pointsResult
    @JvmField val requestResultMutable = requestResultLiveData
    @JvmField val payMethodVisible = requestResult
    /**
     * Unwraps each Event through its content property with map, so this view follows
     * requestResultLiveData without the Event wrapper.
     */
    @JvmField val customerInfo = requestResultLiveData.map { it.content }
    @JvmField val couponStateMutable = couponStateResultLiveData
    @JvmField val payAction = couponStateResult
    /** Whether the user has saved addresses. */
    @JvmField var isLoggedIn = false
    val hasAddressesLoaded get() = hasAddresses
    /** Special instructions: (required here, the settings' instructions), and their text. */
    @JvmField val deliveryAreaMutable = deliveryOptionsLiveData
    @JvmField val addressErrorMutable = checkAddressErrorLiveData

    /**
     * Init blocks run in declaration order, so coupon is assigned before listeners are registered
     * and loading begins.
     */
    init {
        coupon = applyOrderTypeLiveData
    }

    init {
        // Callbacks can arrive as soon as construction finishes. onCleared removes both
        // registrations, so the singletons stop calling a cleared ViewModel.
        checkoutManager.addListener(this)
        loyaltyPointsLiveData.addListener(this)
        loadLoyalty()
    }

    /**
     * True only when canRedeem holds true and the latest sync message is an ApiResponse.Success; a
     * null or false flag, or any other response, gives false.
     */
    val showRedeem: LiveData<Boolean> = CombinedLiveData(canRedeem, syncMessage).map { combined ->
        combined.first == true && combined.second is ApiResponse.Success<*>
    }

    /**
     * Starts seven independent coroutines, and none waits for another. checkHasAddresses and
     * calculatePtsToEarn, for example, may finish in either order. All of them are cancelled when
     * the ViewModel is cleared.
     */
    fun loadLoyalty() {
        viewModelScope.launch { checkHasAddresses() }
        viewModelScope.launch { getLoyaltyConfig() }
        viewModelScope.launch { formatUserPhone() }
        viewModelScope.launch { loadUser() }
        viewModelScope.launch { calculatePtsToEarn() }
        viewModelScope.launch { checkOtherOptions() }
        viewModelScope.launch { checkRedeemPoints() }
    }

    /**
     * Runs on Dispatchers.IO from onUserChanged. A null or empty phone becomes an empty string,
     * and any other phone is kept. The user is changed in place, then posted and handed to
     * checkoutManager.user; a null user is posted and assigned too.
     */
    private suspend fun formatPhoneString(user: User?) {
        var phone = user?.phone
        phone = try {
            if (phone.isNullOrEmpty()) "" else phone
        } catch (e: Exception) {
            Logger.error(e)
            phone
        }
        Logger.log("Formatted phone $phone")
        user?.phone = phone
        userLiveData.postValue(user)
        checkoutManager.user = user
    }

    private suspend fun checkHasAddresses() {
        // Without an active user id the function returns early and leaves hasAddresses and
        // isLoggedIn unchanged.
        val userId = withContext(Dispatchers.IO) { withdrawRepo.activeUserUuid() } ?: return
        val addresses = withContext(Dispatchers.IO) { withdrawRepo.getUserAddresses() }
        // Copies the list into an ArrayList for the isNotEmpty helper; both flags receive the same
        // result.
        hasAddresses = isNotEmpty(ArrayList(addresses))
        isLoggedIn = hasAddresses
    }

    /**
     * With a points rate of 1 the earn base is the subtotal, otherwise calculateTotal(). The
     * user's active state and whether pointsToUse is set go to calculatePointsResult. The triple
     * is both posted and returned, which is how getPtsToEarnResult exposes it.
     */
    private suspend fun calculatePtsToEarn(): Serializable {
        val total = if (loyaltyPointsLiveData.getPointsRate() == 1) {
            checkoutManager.getSubtotal()
        } else {
            checkoutManager.calculateTotal()
        }
        var isLogged = withContext(Dispatchers.IO) { withdrawRepo.userActive() }
        Logger.log("isLogged $isLogged")
        val ptsResult = loyaltyPointsLiveData.calculatePointsResult(isLogged, isNotNull(checkoutManager.pointsToUse), total)
        // The second element must be a Boolean, or this cast throws ClassCastException.
        if (!(ptsResult.second as Boolean)) {
            loyaltyPointsLiveData.pointsLabel
        }
        Logger.log("PtsToEarn result ${ptsResult.first} ${ptsResult.second} ${ptsResult.third}")
        ptsToEarnLiveData.postValue(ptsResult)
        return ptsResult
    }

    /**
     * Normalizes the phone of the user already in userLiveData in place, without posting.
     * loadLoyalty launches it next to loadUser with no order between them; if no user is set yet,
     * it returns null and changes nothing.
     */
    private suspend fun formatUserPhone(): User? {
        val user = userLiveData.value ?: return null
        val phone = user.phone
        user.phone = try {
            if (phone.isNullOrEmpty()) "" else phone
        } catch (e: Exception) {
            phone
        }
        return user
    }

    /**
     * Fetches the loyalty settings and then the purchase reward on Dispatchers.IO, one after the
     * other, and passes both, nulls included, to the points manager with false as the third
     * argument.
     */
    private suspend fun getLoyaltyConfig() {
        val settings = withContext(Dispatchers.IO, LoyaltyPointsSettingsCoroutine(this, null) as suspend CoroutineScope.() -> LoyaltySettings?)
        val ptsContract = withContext(Dispatchers.IO, PurchaseRewardSettingsCoroutine(this, null) as suspend CoroutineScope.() -> Reward?)
        loyaltyPointsLiveData.update(settings, ptsContract, false)
    }

    /**
     * Called on Dispatchers.IO from onOrderTypesChanged, which is why it uses postValue.
     */
    private suspend fun changeOrderTypes(orderTypes: ArrayList<OrderType>?) {
        ordersLiveData.postValue(Resource2.success(orderTypes))

        // Reported when there are no order types or none of them is selected
        if (orderTypes.isNullOrEmpty() || orderTypes.singleOrNull { o -> o.selected } == null) {
            // singleOrNull also yields null when more than one type is selected, so two selected
            // types post this error as well.
            submitResultLiveData.postValue(Event(ApiResult.Error()))
        }
        // Recomputes and posts points to earn on Dispatchers.Default before this function returns.
        withContext(Dispatchers.Default) { calculatePtsToEarn() }
    }

    /**
     * Uses setValue, so it must run on the main thread, which viewModelScope's dispatcher provides
     * when loadLoyalty launches it.
     */
    suspend fun loadUser() {
        val currentUser = withdrawRepo.getCurrentUser().data
        userLiveData.value = currentUser
        loggedIn = currentUser != null
    }

    /**
     * Refreshes the loyalty state, then saves the current user through the repository on IO in a
     * separate coroutine; with no user in userLiveData nothing is saved.
     */
    fun updateUser() {
        getLoyaltyStatus()
        viewModelScope.launch {
            withContext(Dispatchers.IO) { userLiveData.value?.let { withdrawRepo.updateUser(it) } }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        checkoutManager.removeListener(this)
        loyaltyPointsLiveData.removeListener(this)
    }

    fun getLoyaltyStatus() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { checkLoyaltyOn() }
        }
    }

    /**
     * Runs on Dispatchers.IO, so every result is sent with postValue. The points recalculation is
     * launched as its own coroutine and not awaited, so canRedeem and the balance may be posted
     * before it finishes.
     */
    private suspend fun checkLoyaltyOn() {
        getLoyaltyConfig()
        val isOn = PointsManager.getInstance(checkoutManager.context).isEnabled()
        isLoyaltySyncLiveData.postValue(isOn)
        if (isOn) {
            // The label is posted only while loyalty is on; otherwise observers keep the previous
            // label.
            loyaltyLabelLiveData.postValue(loyaltyPointsLiveData.pointsLabel)
        }
        viewModelScope.launch { calculatePtsToEarn() }
        canRedeemLiveData.postValue(loyaltyPointsLiveData.hasConfig())
        loyaltyPointsText.postValue(withdrawRepo.getLoyaltyPoints())
    }

    /**
     * A general change notification triggers the full loyalty refresh of checkLoyaltyOn.
     */
    override fun onChanged() {
        getLoyaltyStatus()
    }

    override fun onPointsChanged(result: ApiResponse.Success<*>) {
        viewModelScope.launch { syncStatusChange(result) }
    }

    override fun onOrderTypesChanged(orderTypes: ArrayList<OrderType>?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { changeOrderTypes(orderTypes) }
        }
    }

    override fun onUserChanged(user: User?) {
        Logger.log("User change ${user?.fullName}")
        viewModelScope.launch {
            withContext(Dispatchers.IO) { formatPhoneString(user) }
        }
    }

    override fun onDeliveryChanged(address: Pair<Boolean?, Address?>?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { addressResultLiveData.postValue(Resource2.success(Pair(address?.first ?: false, address?.second))) }
        }
    }

    /**
     * Builds "time - day" from whichever parts are non-empty. Time 10:30 and day Friday give
     * "10:30 - Friday"; only Friday gives "Friday"; neither gives "". A null label falls back to
     * the lbl_ordering_time string.
     */
    override fun onScheduleChanged(time: String?, day: String?, label: String?) {
        var fullTimeLabel = ""
        if (isNotEmpty(time)) {
            fullTimeLabel = "$time"
        }
        if (isNotEmpty(day)) {
            if (isNotEmpty(fullTimeLabel)) {
                fullTimeLabel += " - "
            }
            fullTimeLabel += day
        }
        val preparation = label ?: context.getString(R.string.lbl_ordering_time)
        showTimeLabelLiveData.postValue(Event(Pair(fullTimeLabel, preparation)))
        orderingTimeRequiredMutable.postValue(checkoutManager.isScheduledPickupRequired())
        viewModelScope.launch { checkEstimation() }
    }

    /**
     * The job is launched before the log line, so the log does not mean the pay method has already
     * been applied.
     */
    override fun onPaymentSelected(card: UiState?) {
        viewModelScope.launch { setPayMethod(card) }
        Logger.log("setPayMethod ${card?.text} type ${card?.mode?.cardType} last4 ${card?.mode?.last4}")
    }

    override fun onPaymentMethodsChanged(paymentCards: ArrayList<UiState>) {
    }

    override fun onCheckoutReady() {
        viewModelScope.launch { checkOtherOptions() }
    }

    /**
     * On IO, a Success with a coupon gives (code, "-" plus the formatted discount), so a discount
     * formatted as X becomes "-X". The discount amount comes from
     * checkoutManager.getCouponDiscount(), not from the coupon. A Success with null data gives
     * (null, null). Error passes its error; ErrorId resolves its string resource, or null;
     * anything else gives error(null).
     */
    override fun onCouponApplied(result: ApiResponse<Coupon?>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val couponResource: Resource2<Pair<String?, String?>> = when (result) {
                    is ApiResponse.Success -> {
                        var couponId: String? = null
                        val discount = if (result.data != null) {
                            val formatted = MoneyUtils.formatCurrency(checkoutManager.getCouponDiscount())
                            couponId = result.data!!.code
                            "-$formatted"
                        } else {
                            null
                        }
                        Resource2.success(Pair(couponId, discount))
                    }
                    is ApiResponse.Error -> Resource2.error(result.error)
                    is ApiResponse.ErrorId -> {
                        var message: String? = null
                        if (isNotNull(result.errorId)) {
                            message = context.getString(result.errorId!!)
                        }
                        Resource2.error(message)
                    }
                    else -> Resource2.error(null)
                }
                applyOrderTypeLiveData.postValue(Event(couponResource))
            }
        }
        // Launched alongside the coupon mapping, not after it, so points to earn are recalculated
        // concurrently.
        viewModelScope.launch { calculatePtsToEarn() }
    }

    /**
     * Accepts StepOneViewModel or a supertype of it as the requested class and always builds a new
     * CheckoutRepository; any other class throws IllegalArgumentException.
     */
    class StepOneViewModelFactory(val app: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(viewModel: Class<T>): T {
            if (!viewModel.isAssignableFrom(StepOneViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return StepOneViewModel(app, CheckoutRepository(app)) as T
        }
    }

    /**
     * Delegates to the top-level checkEstimation imported as runCheckEstimation. A plain
     * checkEstimation() call here would resolve to this member and recurse.
     */
    private suspend fun checkEstimation() {
        runCheckEstimation()
    }

    /**
     * Uses the import alias for the same reason as checkEstimation.
     */
    private suspend fun checkOtherOptions() {

        runCheckOtherOptions()
    }

    private suspend fun setPayMethod(card: UiState?) {
        SetPayMethodJob(card, this).run()
    }

    private suspend fun checkRedeemPoints() {

        refreshPoints()
    }

    /**
     * The cast is unchecked because of type erasure. It cannot fail here, and a payload that is
     * not a Pair<Int, Long> would only surface where notifyPointsChange reads it.
     */
    private suspend fun syncStatusChange(result: ApiResponse.Success<*>) {

        @Suppress("UNCHECKED_CAST")
        notifyPointsChange(result as ApiResponse<Pair<Int, Long>>)
    }

    /**
     * Loads what the step shows: order types, ordering time, pay method, address and other
     * options and the user. Each part runs in its own coroutine.
     */
    fun refreshData() {
        // The six launches run independently, so each part's LiveData may update in any order.
        viewModelScope.launch { GetOrderTypesCoroutine(this@StepOneViewModel).invoke() }
        viewModelScope.launch { GetOrderingTimeCoroutine(this@StepOneViewModel).invoke() }
        viewModelScope.launch { GetPayMethodCoroutine(this@StepOneViewModel).invoke() }
        viewModelScope.launch { UpdateOrderTypesJob(this@StepOneViewModel).run() }
        viewModelScope.launch { InitInfosLambda(this@StepOneViewModel)() }
        viewModelScope.launch { canScheduleTime() }
    }

    /** Back on screen: the loyalty state and the pay method may have changed meanwhile. */
    fun refreshOnResume() {
        getLoyaltyStatus()
        viewModelScope.launch { GetPayMethodCoroutine(this@StepOneViewModel).invoke() }
    }

    /** Runs the selected pay method's follow-up checks again. */
    fun onPayMethodChanged() {
        viewModelScope.launch { checkOtherOptions() }
    }

    companion object {
        @JvmStatic
        suspend fun formatUserInfo(viewModel: StepOneViewModel, user: User?) = viewModel.formatPhoneString(user)

        @JvmStatic
        suspend fun getPtsToEarnResult(viewModel: StepOneViewModel) = viewModel.calculatePtsToEarn()

        @JvmStatic
        suspend fun getUser(viewModel: StepOneViewModel) = InitInfosUserLoader(viewModel)()

        /** Whether the user has cards saved for the current location's merchant. */
        @JvmStatic
        suspend fun getHasSavedCards(viewModel: StepOneViewModel): Boolean {
            // Without a merchant id the answer is false, and no card list is queried.
            val merchantId = viewModel.loadMerchantId() ?: return false
            return GetSavedCardsListJob(viewModel, merchantId).run().isNotEmpty()
        }

        @JvmStatic
        suspend fun initLoyaltySettings(viewModel: StepOneViewModel) = viewModel.getLoyaltyConfig()
    }
}
