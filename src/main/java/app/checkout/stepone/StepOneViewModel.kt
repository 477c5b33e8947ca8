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
import app.format.isNotEmpty
import app.format.isNotNull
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

class StepOneViewModel(app: Application, val withdrawRepo: CheckoutRepository) : AppViewModel(app), PointsManager.PointsListener {

    val checkoutManager = CheckoutManager.getInstance(app)
    val paymentRepository get() = checkoutManager
    val loyaltyPointsLiveData = PointsManager.getInstance(app)
    var hasAddresses = false
    var loggedIn = false

    val ordersLiveData = MutableLiveData<Resource2<ArrayList<OrderType>?>>()
    /**
     * This is a read-only view of the same instance, for observers. Only the view model posts to
     * it.
     */
    val orderTypesResult = ordersLiveData as LiveData<Resource2<ArrayList<OrderType>?>>

    val submitResultLiveData = MutableLiveData<Event<ApiResult>>()
    val apiResult = submitResultLiveData as LiveData<Event<ApiResult>>

    val userLiveData = MutableLiveData<User?>()
    val user = userLiveData as LiveData<User?>

    val addressResultLiveData = MutableLiveData<Resource2<Pair<Boolean, Address>>>()
    val addressResult = addressResultLiveData as LiveData<Resource2<Pair<Boolean, Address>>>

    val orderingTimeResultLiveData = MutableLiveData<Pair<String, Int>?>()
    val orderingTimeResult = orderingTimeResultLiveData as LiveData<Pair<String, Int>?>

    val deliveryOptionsLiveData = MutableLiveData<Pair<Boolean, SpecialInstructions?>>()
    val checkAddressErrorLiveData = MutableLiveData<Pair<Boolean, String>>()
    val couponLiveData = MutableLiveData<Boolean>()
    val coupon = couponLiveData as LiveData<Boolean>

    val applyOrderTypeLiveData = MutableLiveData<Event<Resource2<Pair<String?, String?>>>>()
    val applyOrderType = applyOrderTypeLiveData as LiveData<Event<Resource2<Pair<String?, String?>>>>

    val isLoyaltySyncLiveData = MutableLiveData<Boolean>()
    val isLoyaltySync = isLoyaltySyncLiveData as LiveData<Boolean>

    val syncMessageLiveData = MutableLiveData<ApiResponse<Pair<String, String>>>()
    val syncMessage = syncMessageLiveData as LiveData<ApiResponse<Pair<String, String>>>

    val loyaltyLabelLiveData = MutableLiveData<String>()
    val loyaltyLabel = loyaltyLabelLiveData as LiveData<String>

    val canRedeemLiveData = MutableLiveData<Boolean>()
    val canRedeem = canRedeemLiveData as LiveData<Boolean>

    val loadingLiveData = MutableLiveData<Boolean>(false)
    val loading = loadingLiveData as LiveData<Boolean>

    /**
     * Starts as null, so nothing is shown until the first order time change.
     */
    val showTimeLabelLiveData = MutableLiveData<Event<Pair<String, String>>?>(null)

    val loyaltyStateLiveData = MutableLiveData<Event<LoyaltyResponse<Boolean>>>()
    val loyaltyState = loyaltyStateLiveData as LiveData<Event<LoyaltyResponse<Boolean>>>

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

    init {
        // Both managers keep this view model as a listener until onCleared removes it. Each
        // addListener here needs a matching removeListener there.
        checkoutManager.addListener(this)
        loyaltyPointsLiveData.addListener(this)
        loadLoyalty()
    }

    /**
     * True only when canRedeem holds true and the latest sync message is a success. A canRedeem
     * that is still unset counts as false.
     */
    val showRedeem: LiveData<Boolean> = CombinedLiveData(canRedeem, syncMessage).map { combined ->
        combined.first == true && combined.second is ApiResponse.Success<*>
    }

    /**
     * Each step runs in its own coroutine with no ordering between them. For example, hasAddresses
     * may still be false while the other steps have already finished.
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

    private suspend fun formatPhoneString(user: User?) {
        var phone = user?.phone
        phone = try {
            if (phone.isNullOrEmpty()) "" else phone
        } catch (e: Exception) {
            Logger.error(e)
            phone
        }
        Logger.log("Formatted phone $phone")
        // The phone is written back into the same User before posting, so observers and
        // checkoutManager see the normalized value.
        user?.phone = phone
        userLiveData.postValue(user)
        checkoutManager.user = user
    }

    private suspend fun checkHasAddresses() {
        // With no user id, this returns early and hasAddresses keeps its previous value.
        val userId = withContext(Dispatchers.IO) { withdrawRepo.activeUserUuid() } ?: return
        val addresses = withContext(Dispatchers.IO) { withdrawRepo.getUserAddresses(userId) }
        hasAddresses = isNotEmpty(ArrayList(addresses))
    }

    private suspend fun calculatePtsToEarn(): Serializable {
        // Earn mode 1 counts points on the subtotal; any other mode uses the total.
        val total = if (loyaltyPointsLiveData.getEarnMode() == 1) {
            checkoutManager.getSubtotal()
        } else {
            checkoutManager.getTotal()
        }
        var isLogged = withContext(Dispatchers.IO) { loyaltyPointsLiveData.isLogged() }
        Logger.log("isLogged $isLogged")
        val ptsResult = loyaltyPointsLiveData.calculatePoints(isLogged, isNotNull(checkoutManager.pointsToUse), total)
        if (!ptsResult.second) {
            loyaltyPointsLiveData.getLabel()
        }
        Logger.log("PtsToEarn result ${ptsResult.first} ${ptsResult.second} ${ptsResult.third}")
        return ptsResult
    }

    private suspend fun formatUserPhone(): User? {
        // Returns null until a user has been loaded. The loaded user is changed in place and not
        // reposted.
        val user = userLiveData.value ?: return null
        val phone = user.phone
        // A null or empty phone becomes "". Otherwise the phone is kept as is.
        user.phone = try {
            if (phone.isNullOrEmpty()) "" else phone
        } catch (e: Exception) {
            phone
        }
        return user
    }

    private suspend fun getLoyaltyConfig() {
        val settings = withContext(Dispatchers.IO) { withdrawRepo.getLoyaltySettings() }
        val ptsContract = withContext(Dispatchers.IO) { withdrawRepo.getReward() }
        loyaltyPointsLiveData.updateRewards(settings, ptsContract, false)
    }

    private suspend fun changeOrderTypes(orderTypes: ArrayList<OrderType>?) {
        ordersLiveData.postValue(Resource2.success(orderTypes))

        // Reported when there are no order types or exactly one of them is selected
        if (orderTypes.isNullOrEmpty() || orderTypes.singleOrNull { o -> o.selected } != null) {
            submitResultLiveData.postValue(Event(ApiResult.Error(null)))
        }
        // Points are recalculated only after the order types have been posted.
        withContext(Dispatchers.Default) { calculatePtsToEarn() }
    }

    suspend fun loadUser() {
        val currentUser = withdrawRepo.getCurrentUser()
        // This is a direct value assignment, so it must run on the main thread. Moving this call
        // onto Dispatchers.IO would need postValue instead.
        userLiveData.value = currentUser
        // loggedIn reflects only whether the repository returned a user.
        loggedIn = currentUser != null
    }

    fun updateUser() {
        getLoyaltyStatus()
        viewModelScope.launch {
            withContext(Dispatchers.IO) { withdrawRepo.updateUser() }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        checkoutManager.removeListener(this)
        loyaltyPointsLiveData.removeListener(this)
    }

    fun getLoyaltyStatus() {
        viewModelScope.launch {
            // checkLoyaltyOn runs on the IO dispatcher, so everything it publishes goes through
            // postValue.
            withContext(Dispatchers.IO) { checkLoyaltyOn() }
        }
    }

    private suspend fun checkLoyaltyOn() {
        getLoyaltyConfig()
        val isOn = PointsManager.get(checkoutManager.context).isOn()
        isLoyaltySyncLiveData.postValue(isOn)
        if (isOn) {
            loyaltyLabelLiveData.postValue(loyaltyPointsLiveData.getLabel())
        }
        // The points recalculation is launched and not awaited, so canRedeem can be posted before
        // it completes.
        viewModelScope.launch { calculatePtsToEarn() }
        canRedeemLiveData.postValue(loyaltyPointsLiveData.canRedeem())
    }

    override fun loyaltyUpdated() {
        getLoyaltyStatus()
    }

    override fun syncStatusChanged(result: ApiResponse.Success<*>) {
        viewModelScope.launch { syncStatusChange(result) }
    }

    override fun orderTypesChange(orderTypes: ArrayList<OrderType>?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { changeOrderTypes(orderTypes) }
        }
    }

    override fun userChange(user: User?) {
        Logger.log("User change ${user?.fullName}")
        viewModelScope.launch {
            withContext(Dispatchers.IO) { formatPhoneString(user) }
        }
    }

    override fun addressChange(address: Pair<Boolean, Address>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { addressResultLiveData.postValue(Resource2.success(address)) }
        }
    }

    override fun orderTimeChanged(time: String?, day: String?, label: String?) {
        // When both are non-empty, time "12:30" and day "Today" give "12:30 - Today". A day alone
        // gives just "Today", with no separator.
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
        // Without a label, the default ordering-time string is shown.
        val preparation = label ?: context.getString(R.string.lbl_ordering_time)
        showTimeLabelLiveData.postValue(Event(Pair(fullTimeLabel, preparation)))
        viewModelScope.launch { checkEstimation() }
    }

    override fun payMethodChanged(card: SavedCard?) {
        viewModelScope.launch { setPayMethod(card) }
        // The log line runs right away and can appear before setPayMethod has run.
        Logger.log("setPayMethod ${card?.name} type ${card?.type} last4 ${card?.details?.last4}")
    }

    override fun payMethodChanged(paymentCards: ArrayList<SavedCard>?) {
    }

    override fun orderRequested() {
        viewModelScope.launch { checkOtherOptions() }
    }

    override fun notifyCouponChange(result: ApiResponse<Coupon>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val couponResource: Resource2<Pair<String?, String?>> = when (result) {
                    is ApiResponse.Success -> {
                        var couponId: String? = null
                        // A success with data gives (coupon id, "-" plus the formatted discount).
                        // A success without data gives (null, null).
                        val discount = if (result.data != null) {
                            // The amount shown comes from checkoutManager's discount, not from the
                            // coupon object.
                            val formatted = MoneyUtils.formatPrice(checkoutManager.getDiscount())
                            couponId = result.data!!.id.toString()
                            "-$formatted"
                        } else {
                            null
                        }
                        Resource2.success(Pair(couponId, discount))
                    }
                    is ApiResponse.Error -> Resource2.error(result.message)
                    is ApiResponse.ErrorRes -> {
                        var message: String? = null
                        // With no resource id, the error is posted with a null message.
                        if (isNotNull(result.messageRes)) {
                            message = context.getString(result.messageRes!!)
                        }
                        Resource2.error(message)
                    }
                }
                applyOrderTypeLiveData.postValue(Event(couponResource))
            }
        }
        // Points are recalculated alongside the coupon mapping above, not after it.
        viewModelScope.launch { calculatePtsToEarn() }
    }

    /**
     * Each created view model gets its own new CheckoutRepository.
     */
    class StepOneFactory(val app: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(viewModel: Class<T>): T {
            // The requested class must be StepOneViewModel or a supertype of it. Anything else is
            // rejected.
            if (!viewModel.isAssignableFrom(StepOneViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return StepOneViewModel(app, CheckoutRepository(app)) as T
        }
    }

    private suspend fun checkEstimation() {
    }

    private suspend fun checkOtherOptions() {

    }

    private suspend fun setPayMethod(card: SavedCard?) {
    }

    private suspend fun checkRedeemPoints() {

    }

    private suspend fun syncStatusChange(result: ApiResponse.Success<*>) {

    }
}
