/*
 * Backs a checkout profile form. It copies the CheckoutManager user into LiveData and editable
 * name, email and phone fields, works out whether the phone still needs SMS verification, and
 * saves an edited user through updateUserCoroutine on the IO dispatcher. Each reload runs
 * initInfosCoroutine and then fillUserFields, which copy the manager's user and then refresh the
 * verified phone and the verification state, in that order. A reload is launched at construction,
 * on user changes and when the "guest" preference changes. The view model registers as a manager
 * listener and unregisters in onCleared.
 */
package app.checkout.info

import logging.Logger
import app.format.isValid
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.checkout4.CheckoutManager
import app.event.Event
import app.format.StringUtils
import app.format.VerificationStatus

import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.app.core.data.repository.StoreRepository
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Returns the reload as a suspend block so that each caller launches it in viewModelScope; the
 * block sets mutableUser before fillUserFields reads it back.
 */
internal fun initInfosCoroutine(self: ProfileViewModel): suspend () -> Unit {
    return suspend {
        self.mutableUser.value = self.authManager.user
        fillUserFields(self)
    }
}

/**
 * Every field becomes null when no user is loaded; updateVerificationState must run after phone
 * and loadVerifiedPhone are set, because it compares the two.
 */
internal fun fillUserFields(self: ProfileViewModel) {
    val user = self.mutableUser.value
    self.firstName = user?.firstName
    self.lastName = user?.lastName
    self.email = user?.email
    self.phone = user?.phone
    self.loadVerifiedPhone()
    self.updateVerificationState()
}

class ProfileViewModel : AppViewModel {

    val authManager: CheckoutManager
    val mutableUser = MutableLiveData<User?>()
    private val user = mutableUser
    val mutableAuthResult = MutableLiveData<Event<User>>()
    val authResult : LiveData<Event<User>> = mutableAuthResult
    val mutableVerification = MutableLiveData<Event<VerificationStatus>>()
    val mutableSaveResult = MutableLiveData<Event<Resource2<User>>>()
    val saveResult = mutableSaveResult
    val mutableUpdateResult = MutableLiveData<Event<Resource2<User>>>()
    val updateResult = mutableUpdateResult

    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phone: String? = null
    var verifiedPhone: String? = null

    val repository: StoreRepository

    constructor(app: Application, repository: StoreRepository): super(app) {
        this.repository = repository
        authManager = CheckoutManager.getInstance(app)
        authManager.addListener(this)
        viewModelScope.launch { initInfosCoroutine(this@ProfileViewModel)() }
    }

    /**
     * verifiedPhone is overwritten only when the user reports phoneVerified, so otherwise it keeps
     * its previous value; a null phone is stored on the user as an empty string before
     * republishing.
     */
    fun loadVerifiedPhone() {
        val u = authManager.user
        val currentPhone = u?.phone ?: ""
        if (u?.phoneVerified == true) {
            verifiedPhone = currentPhone
        }
        u?.phone = currentPhone
        mutableUser.value = u
    }

    /**
     * Falls back to a new User when none is loaded; an email that is null, empty or fails the
     * platform email pattern, such as "not-an-email", is saved as an empty string.
     */
    fun prepareUser(): User {
        val user = mutableUser.value ?: User()
        user.firstName = firstName
        user.lastName = lastName
        
        val e = email
        user.email = if (e != null && e.isNotEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(e).matches()) e else ""
        user.phone = this.phone ?: ""
        // Only a Verified event gives true; Ignore and MustVerify both give false.
        user.phoneVerified = (mutableVerification.value?.content == VerificationStatus.Verified)
        return user
    }

    /**
     * Publishes exactly one of three states, so observers always see a fresh Event after each
     * field refresh.
     */
    fun updateVerificationState() {
        // Verification is needed when SMS verification is on, unless the selected payment is flagged empty
        val verifyNeeded = (authManager.settings.useSmsVerification ?: false) && authManager.selectedPayment?.isEmpty != true
        if (!verifyNeeded) {
            mutableVerification.value = Event(VerificationStatus.Ignore)
        } else if (StringUtils.isNotEmpty(verifiedPhone) && verifiedPhone == this.phone) {
            mutableVerification.value = Event(VerificationStatus.Verified)
        } else {
            mutableVerification.value = Event(VerificationStatus.MustVerify)
        }
    }

    /**
     * Emits loading first, runs the update off the main thread, then emits success with the user
     * as passed, or an error message.
     */
    suspend fun saveUser(user: User?) {
        mutableSaveResult.value = Event(Resource2.loading<User>(null))
        val response = withContext(Dispatchers.IO) { updateUserCoroutine(user ?: User()) }
        when (response) {
            is ApiResponse.Success -> {
                mutableSaveResult.value = Event(Resource2.success(user))
            }
            is ApiResponse.Error -> {
                mutableSaveResult.value = Event(Resource2.errorMessage<User>(response.error))
            }
            else -> {
                // Every response that is neither Success nor Error is read as ErrorId; its id is
                // used as a string resource when isValid accepts it, otherwise a generic
                // change-info message is used.
                val errorId = (response as ApiResponse.ErrorId).errorId
                val errorMsg = if (errorId.isValid()) context.getString(errorId!!) else context.getString(R.string.error_change_infos)
                mutableSaveResult.value = Event(Resource2.errorMessage<User>(errorMsg))
            }
        }
    }

    /**
     * Reloading overwrites the form fields, so unsaved edits are replaced by the new user's
     * values.
     */
    override fun onUserChanged(user: User?) {
        Logger.logDebug("userChange name ${user?.fullName} ${user?.email}")
        viewModelScope.launch { initInfosCoroutine(this@ProfileViewModel)() }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: android.content.SharedPreferences?, key: String?) {
        super.onSharedPreferenceChanged(sharedPreferences, key)
        // Only the "guest" key triggers a reload; other keys are handled only by the base class.
        if ("guest" == key) {
            viewModelScope.launch { initInfosCoroutine(this@ProfileViewModel)() }
        }
    }

    override fun onDeliveryChanged(data: Pair<Boolean?, Address?>?) {
    }

    /**
     * Pairs with addListener in the constructor so the manager stops calling back into this view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        authManager.removeListener(this)
    }

    /**
     * A new StoreRepository is built for each creation; any other requested class throws
     * IllegalArgumentException.
     */
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
                val repository = StoreRepository(application)
                return ProfileViewModel(application, repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
