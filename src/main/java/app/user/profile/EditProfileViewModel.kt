/*
 * Drives the profile edit screen: form input is copied onto the observed user, validated off the
 * main thread and sent through the repository, with each outcome posted as a one-shot Event on its
 * own LiveData. userLiveData mirrors the repository's user and records its phone in currentPhone,
 * which checkPhone compares with new input to pick a verification status; the save step reads that
 * status back. currentPhone is only refreshed while userLiveData has an active observer, because
 * map runs only then. The view model registers with the checkout session on creation and
 * unregisters in onCleared.
 */
package app.user.profile

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.checkout4.CheckoutManager
import app.event.Event
import app.format.DateHelper
import app.format.StringUtils
import app.format.VerificationStatus
import app.format.isNotNullOrEmpty
import app.map.FormState
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.repository.UserRepository
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.ApiUser
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditProfileViewModel(app: Application, val repository: UserRepository) : AppViewModel(app) {
    private val session = CheckoutManager.getInstance(app)
    val profile = MutableLiveData<ApiUser>()

    val phoneInputResult = MutableLiveData<Event<Resource2<String>>>()
    val phoneInput: LiveData<Event<Resource2<String>>> = phoneInputResult

    val phoneVerification = MutableLiveData<Event<VerificationStatus>>()
    val phoneVerificationLive: LiveData<Event<VerificationStatus>> = phoneVerification

    val saveResult = MutableLiveData<Event<Resource2<Boolean>>>()
    val saveResultLive: LiveData<Event<Resource2<Boolean>>> = saveResult

    val formState = MutableLiveData<Event<FormState>>()
    val formStateLive: LiveData<Event<FormState>> = formState

    init {
        session.addListener(this)
    }

    var currentPhone: String? = null

    val userLiveData = repository.observeUser().map { user ->
        currentPhone = user?.phone
        user
    }

    /**
     * A failed validation posts the FormState and stops, so saveChanges runs only for data that
     * passed every check.
     */
    fun onSaveClick(firstName: String?, lastName: String?, email: String?, phone: String?, birthDay: String?) {
        viewModelScope.launch {
            val user = applyProfileChanges(firstName, lastName, email, phone, birthDay)
            // validate it
            val state = withContext(Dispatchers.IO) { validateProfile(user) }
            if (!state.isDataValid) formState.postValue(Event(state)) else
            // send it
                saveChanges(user)
        }
    }

    // copies the form input onto the current user (or a new one)
    private suspend fun applyProfileChanges(
            firstName: String?, lastName: String?, email: String?, phone: String?, birthDay: String?
    ): User {
        // Reuses the user object held by userLiveData, so its fields are changed in place; before
        // any observer has received a value this falls back to a new User.
        val user = userLiveData.value ?: User()
        user.firstName = firstName
        user.lastName = lastName
        // A malformed address is stored as "", so validateProfile later reports it as an empty
        // email rather than an invalid one; for example, input with no @ ends up as
        // error_empty_email.
        user.email = if (!email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) email else ""
        user.phone = phone ?: ""
        // True only when the last status posted by checkPhone is Verified; with no status yet it
        // is false.
        user.phoneVerified = phoneVerification.value?.content == VerificationStatus.Verified
        user.birthDay = DateHelper.toIsoDate(birthDay)
        return user
    }

    /**
     * Example: saved phone "0612" and input "0612" gives Verified without any pattern check;
     * another number matching Patterns.PHONE gives MustVerify; empty or non-matching input gives
     * Ignore. A null or empty currentPhone skips the first branch.
     */
    fun checkPhone(phone: String?) {
        if (currentPhone.isNotNullOrEmpty() && currentPhone == phone) {
            phoneVerification.postValue(Event(VerificationStatus.Verified))
        } else if (!phone.isNullOrEmpty() && Patterns.PHONE.matcher(phone).matches()) {
            phoneVerification.postValue(Event(VerificationStatus.MustVerify))
        } else {
            phoneVerification.postValue(Event(VerificationStatus.Ignore))
        }
    }

    private suspend fun saveChanges(user: User) {
        // Loading is posted before the IO call so the screen can show progress while the update
        // runs.
        saveResult.postValue(Event(Resource2.loading(null)))
        val result = withContext(Dispatchers.IO) { repository.updateUser(user) }
        when (result) {
            is ApiResponse.Success -> saveResult.postValue(Event(Resource2.success(true)))
            is ApiResponse.Error -> saveResult.postValue(Event(Resource2.error(result.error)))
            is ApiResponse.ErrorId -> {
                // When hasValue rejects errorId, the generic error_change_infos string is shown
                // instead.
                val message = if (StringUtils.hasValue(result.errorId)) context.getString(result.errorId!!) else context.getString(
                        R.string.error_change_infos
                    )
                saveResult.postValue(Event(Resource2.error(message)))
            }
        }
    }

    override fun onDeliveryChanged(delivery: Pair<Boolean?, Address?>?) {
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the listener added in init so the session stops calling back into a cleared view
        // model.
        session.removeListener(this)
    }

    class EditProfileViewModelFactory(private val app: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each creation builds its own UserRepository from the application.
            return if (modelClass.isAssignableFrom(EditProfileViewModel::class.java)) {
                val repo = UserRepository(app)
                return EditProfileViewModel(app, repo) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

}
