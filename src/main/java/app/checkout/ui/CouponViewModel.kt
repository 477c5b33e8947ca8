package app.checkout.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.checkout4.CheckoutManager
import app.event.Event
import app.model.Coupon
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.repository.CheckoutRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The coupons sheet: the user's coupons, the code typed or picked, checked by the backend and then
 * against the order (CheckoutManager.validateCoupon) before it is applied; or the applied one removed.
 */
class CouponViewModel(app: Application, @JvmField val checkoutRepository: CheckoutRepository) : AppViewModel(app) {

    @JvmField val checkoutManager: CheckoutManager = CheckoutManager.getInstance(app)

    /** Whether a code may be typed: coupons are on for this order. */
    val screenState = MutableLiveData<Boolean>()

    /** The user's own coupons, to pick from. */
    val errorEvent = MutableLiveData<List<Coupon>>()

    val _couponResult = MutableLiveData<Event<Resource2<*>>>()
    val couponResult: MutableLiveData<Event<Resource2<*>>> = _couponResult
    val applyResult: LiveData<Event<Resource2<*>>> = _couponResult

    /** The applied coupon (Success) or none (Error). */
    val couponState = MutableLiveData<Event<ApiResponse<Coupon>>>()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            screenState.value = checkoutManager.isCouponAllowed()
            errorEvent.value = withContext(Dispatchers.IO) { checkoutRepository.getDiscounts() } ?: emptyList()
            resetCoupon()
        }
    }

    /** Shows the applied coupon, or none. */
    fun resetCoupon() {
        val coupon = checkoutManager.coupon
        couponState.value = Event(if (coupon != null) ApiResponse.Success(coupon) else ApiResponse.Error(null))
    }

    fun setResultSuccess(message: String?) {
        _couponResult.value = Event(Resource2.success(message))
    }

    /** The backend's answer checked against the order; a valid coupon is applied. */
    @Suppress("UNCHECKED_CAST")
    suspend fun handleResponse(result: ApiResponse<Coupon>) {
        val resource = withContext(Dispatchers.Default, ValidateCouponResourceContinuation(this, result, null)
                as suspend CoroutineScope.() -> Resource2<*>)
        resetCoupon()
        _couponResult.value = Event(resource)
    }

    /** A typed code is checked like a picked coupon. */
    suspend fun applyCode(code: String) {
        _couponResult.value = Event(Resource2.loading(null))
        handleResponse(withContext(Dispatchers.IO) { checkoutRepository.checkCoupon(code) })
    }

    /** Takes off the applied coupon. */
    @Suppress("UNCHECKED_CAST")
    suspend fun removeCoupon() {
        withContext(Dispatchers.Default, ClearCouponContinuation(this, checkoutManager.coupon, null)
                as suspend CoroutineScope.() -> Unit)
        resetCoupon()
    }

    class CouponViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CouponViewModel::class.java)) {
                return CouponViewModel(application, CheckoutRepository(application)) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
