/*
 * Holds the profile screen's state as LiveData that the profile tasks post into through this view
 * model's public fields and repository. The user stream is rebuilt for each database emission
 * through UserPhoneSyncTask, which also drives the phone verification check. Setup reads two
 * stored settings blobs off the main thread to decide dark mode and QR code availability. The view
 * model registers itself with the checkout manager and the session message list on creation and
 * unregisters in onCleared.
 */
package app.user.profile

import android.app.Application
import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.checkout4.CheckoutManager
import app.network.response.Resource2
import app.event.Event
import app.format.AppPreferences
import app.format.StringUtils
import app.format.VerificationStatus
import logging.Logger
import app.model.AppConfig
import app.repository.UserRepository
import app.security.Encryptor
import com.google.gson.Gson
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel(
    app: Application,
    val userRepository: UserRepository
) :  AppViewModel(app)  {
    private val apiClient = CheckoutManager.getInstance(app)
    private val sessionManager = Encryptor.FACTORY.getInstance(app)
    /**
     * currentPhone is filled by UserPhoneSyncTask only when the user's phone is verified;
     * checkPhoneVerification compares it with enteredPhone.
     */
    var currentPhone: String? = null
    var enteredPhone: String? = null

    // Each user the database emits is synced with the entered phone before observers get it.
    val userLiveData: LiveData<User?> = userRepository.observeUser().switchMap { user ->
        val data = MutableLiveData<User?>()
        // Each emission gets a fresh MutableLiveData filled by the task, and switchMap stops
        // forwarding the previous one.
        viewModelScope.launch { UserPhoneSyncTask(app, user, this@ProfileViewModel, data).run() }
        data
    }
    /**
     * Mutable states are public so that task classes can post into them; observers use the
     * read-only views.
     */
    val phoneUpdateState = MutableLiveData<Event<Resource2<String>>>()
    val phoneUpdateStateView: LiveData<Event<Resource2<String>>> = phoneUpdateState

    val phoneCodeState = MutableLiveData<Event<Resource2<String>>>()
    val phoneCodeStateView: LiveData<Event<Resource2<String>>> = phoneCodeState

    private val verifyPhoneState = MutableLiveData<Event<VerificationStatus>>()
    val verifyPhoneStateView: LiveData<Event<VerificationStatus>> = verifyPhoneState

    /**
     * CancelDeleteRequestTask posts loading, success and error events here.
     */
    val deleteRequestState = MutableLiveData<Event<Resource2<String>>>()
    val deleteRequestStateView: LiveData<Event<Resource2<String>>> = deleteRequestState

    private val darkModeEnabled = MutableLiveData<Boolean>()
    val darkModeEnabledView: LiveData<Boolean> = darkModeEnabled

    private val qrCodeEnabled = MutableLiveData<Boolean>()
    val qrCodeEnabledView: LiveData<Boolean> = qrCodeEnabled


    /**
     * The contains check keeps the view model from being added twice to the session message list;
     * onCleared removes it again.
     */
    init {
        apiClient.addListener(this)
        if (!sessionManager.messages.contains(this)) {
            sessionManager.messages.add(this)
        }
        // All reads here run on the IO dispatcher, so results go out with postValue rather than
        // setValue.
        viewModelScope.launch { withContext(Dispatchers.IO) {
            userRepository.getCurrentUser()
                val context = userRepository.context
                val prefs = AppPreferences.getPreferences(context)
                val json = prefs?.getString("app_settings", null)
                val appConfig: AppConfig? = json?.let {
                    try {
                        Gson().fromJson(it, AppConfig::class.java)
                    } catch (e: Exception) {
                        Logger.error(e)
                        null
                    }
                }

            // A themeMode absent from the stored config, or a missing or unparsable blob, gives 3.
            val res = appConfig?.additionalReqs?.themeMode ?: 3

            // A missing or zero mode falls back to mode 3
            val allowDarkMode =  when(res) {
                0 -> { true }
                3 -> { true }
                else -> false
            }
            Logger.debug("AllowDarkMode $allowDarkMode")

                darkModeEnabled.postValue(allowDarkMode)



            // A second settings blob under the same key is read from a separate preferences file;
            // it alone decides the QR code flag.
            val sharedPreferences = userRepository.context?.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE)
            val json2 = sharedPreferences?.getString("app_settings", null)
            val config: AppConfig? = if (json2 != null) {
                try {
                    Gson().fromJson(json2, AppConfig::class.java)
                } catch (e: Exception) {
                    Logger.error(e)
                    null
                }
            } else null

            // QR codes stay enabled unless that stored config explicitly sets the flag.
            val qr = config?.additionalReqs?.qrCodeEnabled ?: true
            Logger.debug("qrCodeEnabled $qr")
            qrCodeEnabled.postValue(qr)
            }
        }
    }



    override fun onDeliveryChanged(delivery: Pair<Boolean?, Address?>?) {  }
    /**
     * Verified when a non-empty current phone equals the entered one; MustVerify when a different
     * entered phone matches Patterns.PHONE; otherwise Ignore. For example current "555" and
     * entered "555" gives Verified.
     */
    suspend fun checkPhoneVerification() {
            val currentIsValid = StringUtils.hasValue(currentPhone)
            if (currentIsValid && currentPhone == enteredPhone) {
                verifyPhoneState.postValue(Event(VerificationStatus.Verified))
            } else if (StringUtils.hasValue(enteredPhone) && enteredPhone!!.isNotEmpty() && Patterns.PHONE.matcher(enteredPhone).matches()) {
                verifyPhoneState.postValue(Event(VerificationStatus.MustVerify))
            } else {
                verifyPhoneState.postValue(Event(VerificationStatus.Ignore))
            }
    }





    /**
     * Undoes the registrations made in init so neither the checkout manager nor the session list
     * keeps this cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        apiClient.removeListener(this)
        if (sessionManager.messages.contains(this)) {
            sessionManager.messages.remove(this)
        }
    }

    /**
     * Builds a new UserRepository from the application for each ProfileViewModel it creates.
     */
    class ProfileViewModelFactory(
        private val app: Application
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
                val repository = UserRepository(app)
                return ProfileViewModel(app, repository) as T
            }
            // Any requested class that ProfileViewModel is not assignable to is rejected.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }





}
