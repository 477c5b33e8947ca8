/*
 * Backs a payment-method screen by listening to a CheckoutManager and publishing its state through
 * LiveData. On creation it registers itself as a listener, then starts two independent coroutines:
 * one loads payment methods on IO and posts them, the other checks whether the active user has
 * saved cards. Listener callbacks repost changed method lists and emit a selection event after
 * validation. The listener is removed in onCleared, so the manager stops calling back into a
 * cleared model.
 */
package app.paymethod

import androidx.lifecycle.viewModelScope
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.AppViewModel
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutRequest
import app.event.Event
import app.event.UiState
import app.format.StringUtils
import app.model.OrderType
import app.network.response.Resource2
import app.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayMethodViewModel(app: Application, val repository: UserRepository) : AppViewModel(app) {
    val paymentManager = CheckoutManager.getInstance(app)

    private val actionResult = MutableLiveData<Event<CheckoutRequest>>()
    val actionResults: MutableLiveData<Event<CheckoutRequest>> = actionResult

    private val payMethodsState = MutableLiveData<Resource2<ArrayList<UiState>>>()
    val payMethods: MutableLiveData<Resource2<ArrayList<UiState>>> = payMethodsState

    /**
     * Stays false until getHasSavedCards finishes, and also when the user has no uuid or there is
     * no merchantId.
     */
    var hasSavedCards = false

    init {
        paymentManager.addListener(this)
        viewModelScope.launch {
            val payMethods = withContext(Dispatchers.IO) {
                paymentManager.getPaymentMethods()
            }
            postPayMethods(payMethods)
        }

        viewModelScope.launch {
            val u = withContext(Dispatchers.IO) {
                repository.getActiveUser()
            }
            // Saved cards are only looked up for a user with a uuid
            if (StringUtils.hasText(u?.uuid)) {
                getHasSavedCards()
            }
        }
    }

    override fun onPaymentSelected(payMethod: UiState?) {
        viewModelScope.launch {
            // The payMethod argument is ignored, and validation runs on the manager's current
            // state. Only success == true posts an event, so false or null posts nothing.
            val b = paymentManager.validatePaymentMethod()
            if (b.success == true) {
                actionResult.postValue(Event(CheckoutRequest.MethodSelected(null)))
            }
        }
    }

    override fun onPaymentMethodsChanged(payMethods: ArrayList<UiState>) {
        postPayMethods(payMethods)
    }

    override fun onOrderTypesChanged(orderTypes: ArrayList<OrderType>?) {}

    override fun onSharedPreferenceChanged(pref: SharedPreferences, key: String?) {}

    suspend fun getHasSavedCards() {
        val merchantId = withContext(Dispatchers.IO) {
            // A null location or merchantId returns early and leaves hasSavedCards unchanged.
            repository.getCurrentLocation()?.merchantId
        } ?: return

        val list = withContext(Dispatchers.IO) {
            repository.getDbCards(merchantId)
        }

        hasSavedCards = StringUtils.hasItems(ArrayList(list))
    }

    fun postPayMethods(payMethods: ArrayList<UiState>?) {
        // For example, null or an empty list gives errorMessage("Payment Methods unavailable"),
        // while a list of two methods gives success with that list.
        val result = payMethods?.takeIf { it.isNotEmpty() }
                ?.let { Resource2.success(payMethods) }
                ?: Resource2.errorMessage("Payment Methods unavailable")

        // postValue accepts calls from any thread. If several values are posted before the main
        // thread runs, only the latest is delivered.
        payMethodsState.postValue(result)
    }

    override fun onCleared() {
        super.onCleared()
        paymentManager.removeListener(this)
    }

    class Factory(private val application: Application):ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(PayMethodViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            // Each call builds a new UserRepository for the model.
            return PayMethodViewModel(application, UserRepository(application)) as T
        }

    }
}
