/*
 * Backs the last checkout step by tying CheckoutManager and PointsManager, both obtained with
 * getInstance, to LiveData the screen observes. The init block registers this object as a listener
 * on both managers, and onCleared removes it again. loadLoyaltySettings is the main path: it
 * pushes fresh loyalty settings and a purchase reward into the points manager, then posts the
 * loyalty flag, the points label and coupon usability. Listener callbacks either rerun that path,
 * turn a coupon response into a Resource2 event, or start helper coroutines. Values are set with
 * postValue because much of the work runs on Dispatchers.Default.
 */
package app.checkout.step_two

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.checkout4.CheckoutManager
import app.event.Event
import app.format.CombinedLiveData
import app.format.MoneyUtils
import app.format.StringUtils
import app.format.isValid
import logging.Logger
import app.map.PointsManager
import app.map.ValueHolder
import app.model.Coupon
import app.model.LoyaltySettings
import app.model.SpecialInstructions
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.repository.CheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The manager callbacks below are overrides that run because init registers this object with both
 * managers.
 */
class LastStepViewModel constructor(app: Application, val repository: CheckoutRepository) :
    AppViewModel(app), PointsManager.PointsListener {

    val preferences: CheckoutManager
    val couponManager: PointsManager

    val couponUsable = MutableLiveData<Boolean>()
    /**
     * Each event carries the coupon name and a signed discount text, or an error message.
     */
    val couponResult = MutableLiveData<Event<Resource2<Pair<String?, String?>>>>()
    val couponInfo = MutableLiveData<SpecialInstructions>()
    val couponInfoLive: LiveData<SpecialInstructions>
        get() = couponInfo

    val couponAvailable = MutableLiveData<Event<ValueHolder<Boolean>>>()
    val couponAvailableLive: LiveData<Event<ValueHolder<Boolean>>> get() = couponAvailable

    val loyaltyEnabled = MutableLiveData<Boolean>()
    val pointsToEarnFlow = MutableLiveData<ApiResponse<Pair<String, String>>>()
    val couponCode = MutableLiveData<String>()
    val couponError = MutableLiveData<Event<ApiResponse<Boolean>>>()
    val canUseCoupons = MutableLiveData<Boolean>()
    /**
     * Reads the settings, then the reward, one after the other off the main thread and hands both
     * to couponManager.update; settings may be null.
     */
    suspend fun applyCoupon() {
        val settings: LoyaltySettings? = withContext(Dispatchers.Default) {
            repository.getLoyaltySettings()
        }

        val reward1 = withContext(Dispatchers.Default) {
            repository.getPurchaseReward()
        }

        couponManager.update(settings, reward1, false)
    }

    init {

        preferences = CheckoutManager.getInstance(app)
        couponManager = PointsManager.getInstance(app)

        preferences.addListener(this)
        couponManager.addListener(this)

        val merged = CombinedLiveData(canUseCoupons, this.pointsToEarnFlow)

        merged.switchMap { couponState ->
            liveData<Any?> { collectCouponState(couponState, this@LastStepViewModel, this) }
        }

        viewModelScope.launch { getSpecialInstructionsCoroutine(this@LastStepViewModel) }
        // The initial false is posted from a Default-dispatcher context, so postValue is required
        // rather than setValue.
        viewModelScope.launch {
            withContext<Unit>(Dispatchers.Default) {
                couponUsable.postValue(false)
            }
        }
        loadLoyaltySettings()

        viewModelScope.launch { getUserCoroutine(this@LastStepViewModel) }
    }


    /**
     * Chooses the base amount by points rate, e.g. a rate of 1 uses getSubtotal and a rate of 2
     * uses calculateTotal; the second flag is true when pointsToUse passes StringUtils.isNotNull.
     */
    suspend fun getPtsToEarnResult(): Triple<*, *, *> {
        val subtotal: Long =
            if (couponManager.pointsRate == 1) preferences.getSubtotal()
            else preferences.calculateTotal()

        val isLogged = withContext(Dispatchers.Default) { repository.userActive() }
        Logger.log("isLogged $isLogged")

        val resultRaw = couponManager.calculatePointsResult(isLogged, StringUtils.isNotNull(preferences.pointsToUse), subtotal)
        Logger.log("PtsToEarn result " + resultRaw.first + " " + resultRaw.second + " " + resultRaw.third)

        return resultRaw

    }

    fun loadLoyaltySettings() {

        // applyCoupon runs first so the config check below sees settings that were just loaded.
        // Loyalty is enabled only with a non-null config and an active user, e.g. a config with a
        // logged-out user posts false and no label.
        viewModelScope.launch {
            applyCoupon()
            val result = withContext(Dispatchers.Default) {
                val isLogged = repository.userActive()
                val enabled = couponManager.config != null && isLogged
                enabled
            }

            loyaltyEnabled.postValue(result)

            if(result) couponCode.postValue(couponManager.pointsLabel)
            // The points refresh runs in its own coroutine, so canUseCoupons is posted without
            // waiting for it.
            viewModelScope.launch { refreshPointsCoroutine(this@LastStepViewModel) }
            canUseCoupons.postValue(couponManager.isEnabled)
        }

    }


    /**
     * Any manager change reloads all loyalty state.
     */
    override fun onChanged() {
        loadLoyaltySettings()

    }

    /**
     * A Success with data yields the name and a discount with a minus sign, e.g. formatted "5.00"
     * becomes "-5.00". A Success with null data still succeeds, with both fields null. Any
     * response that is neither Success nor Error is cast to ErrorId, and its resource id becomes a
     * message only when it is valid.
     */
    override fun onCouponApplied(response: ApiResponse<Coupon?>) {


        viewModelScope.launch {

            withContext(Dispatchers.Default) {


                val resource = when (response) {
                    is ApiResponse.Success -> {
                        var discountAmount: String? = null
                        var couponName: String? = null

                        if (response.data != null) {

                            // The amount comes from the checkout preferences, not from the coupon
                            // response.
                            val rawDiscount = preferences.getCouponDiscount()

                            discountAmount =
                                MoneyUtils.formatCurrency(rawDiscount)
                            couponName = response.data?.name.toString()
                            discountAmount = "-$discountAmount"
                        }

                        Resource2.success(Pair(couponName, discountAmount))
                    }


                    is ApiResponse.Error -> Resource2.errorMessage(response.error)
                    else -> Resource2.errorMessage(
                        (response as ApiResponse.ErrorId).errorId.let { if (it.isValid()) context.getString(it!!) else null }
                    )
                }

                couponResult.postValue(Event(resource))

            }


        }

        // Launched apart from the mapping coroutine above, so it does not wait for the coupon
        // result to be posted.
        viewModelScope.launch { refreshPointsCoroutine(this@LastStepViewModel) }
    }

    override fun onPointsChanged(response: ApiResponse.Success<*>) {
        viewModelScope.launch {
            // The cast is unchecked, so the payload type is trusted as a nullable Pair<Int, Long>.
            @Suppress("UNCHECKED_CAST")
            notifyPointsChangeCoroutine(response as ApiResponse<Pair<Int, Long>?>, this@LastStepViewModel)

        }


    }

    override fun onCheckoutReady() {
        viewModelScope.launch {
            getSpecialInstructionsCoroutine(this@LastStepViewModel)
        }

    }

    override fun onCleared() {
        super.onCleared()

        // Without removal, the managers obtained through getInstance would keep calling this
        // cleared model.
        preferences.removeListener(this)
        couponManager.removeListener(this)
    }

    class ViewModelFactory(private val app: Application) : ViewModelProvider.Factory {
        /**
         * Each created model gets a new CheckoutRepository; any other requested class throws
         * IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LastStepViewModel::class.java))
                return LastStepViewModel(app, CheckoutRepository(app)) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
