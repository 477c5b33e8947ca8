/*
 * Holds the state of the phone confirmation screen. Results of validation, code sending,
 * verification and completion are posted as Event values on LiveData that the view observes. At
 * construction the view model registers itself as a listener on the shared CheckoutManager, and it
 * unregisters in onCleared, so callbacks from the manager drive the verified and completed
 * streams. The validate and send-code extension functions read the phone field and post into
 * verifyResult and sendCodeResult.
 */
package app.checkout.confirmphone

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.checkout4.CheckoutManager
import app.event.Event
import app.event.UiState
import app.format.VerificationStatus
import app.network.response.Resource2
import app.repository.CheckoutRepository
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmPhoneViewModel(
    app: Application,
    val repository: CheckoutRepository
) : AppViewModel(app) {

    /**
     * Comes from the application, so it outlives this view model; that is why the listener added
     * in init has to be removed in onCleared.
     */
    private val accountManager = CheckoutManager.getInstance(app)

    internal val verifyResult = MutableLiveData<Event<Resource2<String>>>()
    /**
     * Each public alias is the same MutableLiveData object, not a read-only view, so observers
     * could also post to it.
     */
    val verifyResultLiveData = verifyResult

    internal val sendCodeResult = MutableLiveData<Event<Resource2<Pair<String?, String?>>>>()
    val sendCodeResultLiveData = sendCodeResult

    internal val verifiedResult = MutableLiveData<Event<Pair<String?, VerificationStatus>>>()
    val verifiedResultLiveData = verifiedResult

    internal val completedEvent = MutableLiveData<Event<Boolean>>()
    val completedEventLiveData = completedEvent

    /**
     * The view sets this before calling sendCode or isValidPhone, and both read it only when they
     * run.
     */
    @JvmField
    internal var phone: String? = null

    init {
        accountManager.addListener(this)

        viewModelScope.launch {
            val user = withContext(Dispatchers.IO) { repository.getActiveUser() }
            if (user?.phoneVerified == true) {
                // The verified number is resolved here but not kept.
                user.phone ?: ""
            }
        }
    }

    override fun onUserChanged(user: User?) {
        if (user?.phoneVerified == true) {
            // Posts whatever phone holds now, which is null if the view never set it.
            verifiedResult.postValue(Event(Pair(phone, VerificationStatus.Verified)))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this the manager keeps a reference to the cleared view model and goes on calling
        // it.
        accountManager.removeListener(this)
    }

    class ConfirmPhoneViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(ConfirmPhoneViewModel::class.java)) ConfirmPhoneViewModel(
                application,
                CheckoutRepository(application)
            ) as T
            else throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    override fun onPaymentSelected(state: UiState?) {
        // Any payment selection completes the flow, and the state argument is ignored.
        completedEvent.postValue(Event(true))
    }

}
