/*
 * Drives the login screen by checking email and password into a form state, then, on valid input,
 * running the new-account check and the repository login on IO and posting loading, success or
 * error results. It also loads the stored default user, and a switchMap turns that user into an
 * event carrying the device's biometric type. The view model adds itself to the encryptor's
 * message list when created and removes itself in onCleared, so those two steps stay paired.
 * enableBiometric encrypts the password and marks the user as the active default biometric user.
 */
package app.login

import logging.Logger

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.util.Patterns
import androidx.biometric.BiometricManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.event.Event
import app.map.FormState
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.repository.UserRepository
import app.security.BiometricType
import app.security.Encryptor
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executor

class LoginViewModel(application: Application, val repository: UserRepository) :
    AppViewModel(application) {

    /**
     * Shared encryptor from the factory; getBiometricType also uses its context for the biometric
     * and package-feature checks.
     */
    private val authManager = Encryptor.FACTORY.getInstance(context)
    /**
     * Must be assigned before any read, or the lateinit access throws.
     */
    lateinit var executor: Executor
    /**
     * Runs after authManager is set, since property initializers and init blocks run in
     * declaration order; the contains check keeps the view model from being added twice.
     */
    init {
        authManager.messages.run {
            if(!contains(this@LoginViewModel)) add(this@LoginViewModel)
        }
    }

    private val _formState = MutableLiveData<FormState?>()
    val formState: MutableLiveData<FormState?> = _formState

    private val _loginResult = MutableLiveData<Resource2<Pair<User, Boolean>>>()
    val loginResult: MutableLiveData<Resource2<Pair<User, Boolean>>> = _loginResult


    private val _biometricEvents = MutableLiveData<Event<BiometricType>?>()
    val biometricEvents = _biometricEvents

    /**
     * Live list of every stored user, read straight from the DAO.
     */
    val users: LiveData<List<User>> = repository.userDao.getAllUsersLiveData() as LiveData<List<User>>

    private val _defaultUser = MutableLiveData<Resource2<User?>>()
    val defaultUser: MutableLiveData<Resource2<User?>> = _defaultUser
    /**
     * Each value posted here, including null, drives mappedDefaultUser.
     */
    val defaultUserData = MutableLiveData<User?>()
    // Emits the default user together with the device's biometric type when biometric login is enabled
    val mappedDefaultUser = defaultUserData.switchMap { user ->
        liveData<Event<Pair<User?, BiometricType>>> {
            // Each new user starts a fresh liveData block, and switchMap stops observing the
            // previous one.
            BiometricLoginCoroutine(user, this@LoginViewModel).invoke(this)
        }
    }

    /**
     * Returns none unless the manager reports BIOMETRIC_SUCCESS. On Q and later it prefers face,
     * then iris, then fingerprint, and older versions check only fingerprint; for example, a Q
     * device with both face and fingerprint features gets faceid.
     */
    fun getBiometricType(): BiometricType {
        val biometric = when(BiometricManager.from(authManager.context).canAuthenticate()) {
            // An unknown status counts as unable to authenticate.
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {false}
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Logger.debug("App can authenticate using biometrics.")
                true
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Logger.debug("No biometric features available on this device.")
                false
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Logger.debug("Biometric features are currently unavailable.")
                false
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Logger.debug("Biometric features are not enrolled.")
                false
            }else -> false
        }
        val type = if(biometric) {
            val manager = authManager.context.packageManager
            // FEATURE_FACE and FEATURE_IRIS exist only from Q onward, which is why this version
            // gate is here.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(manager?.hasSystemFeature(PackageManager.FEATURE_FACE) == true) {
                    Logger.debug("Face sensor found!")
                    BiometricType.faceid
                }
                else if(manager?.hasSystemFeature(PackageManager.FEATURE_IRIS) == true) {
                    Logger.debug("Iris sensor found!")
                    BiometricType.iris
                }
                else if(manager?.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) == true) {
                    Logger.debug("Fingerprint sensor found!")
                    BiometricType.fingerprint
                }
                else BiometricType.none
            }else if(manager?.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) == true) {
                Logger.debug("Fingerprint sensor found!")
                BiometricType.fingerprint
            }else BiometricType.none
        }else BiometricType.none
        return type
    }

    /**
     * The checks run in order, and only the first one that fails sets an error: empty email, then
     * malformed email, then empty password.
     */
    fun login(email: String, password: String) {
        val emailValid: Boolean = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        // For example, "abc12" gives false, because a length of 5 is not greater than 5; this flag
        // is only carried in the form state, and the branches below test emptiness.
        val passwordValid: Boolean = password.isNotEmpty() && password.length > 5
        when {
            email.isEmpty() -> {
                // Email errors go in the third FormState argument, and both validity flags are
                // still reported.
                _formState.value = FormState(null, null, R.string.error_empty_email, null, null, null, null, null, null, null, null, null, null, false, emailValid, false, passwordValid, false, false, false, false, false, 0)
            }
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                _formState.value = FormState(null, null, R.string.invalid_email, null, null, null, null, null, null, null, null, null, null, false, emailValid, false, passwordValid, false, false, false, false, false, 0)
            }
            password.isEmpty() -> {
                // Password errors go in the sixth argument instead.
                _formState.value = FormState(null, null, null, null, null, R.string.error_empty_password, null, null, null, null, null, null, null, false, emailValid, false, passwordValid, false, false, false, false, false, 0)
            }
            else -> {
                // Valid input clears the errors and posts loading, then runs the new-account check
                // and the login request one after the other.
                viewModelScope.launch {
                    _formState.postValue(FormState(null, null, null, null, null, null, null, null, null, null, null, null, null, false, emailValid, false, passwordValid, false, false, false, false, false, 0))
                    _loginResult.postValue(Resource2.loading(null))
                    val resultFlow = withContext(Dispatchers.IO) {
                        LoginNewAccountCoroutine(this@LoginViewModel, email).invoke()
                    }
                    val resultApi =  withContext(Dispatchers.IO) {
                        LoginRequestCoroutine(this@LoginViewModel, email, password).invoke()
                    }
                    if(resultApi is ApiResponse.Success) {
                        // A success with null data is still reported as an unknown error.
                        val user: Resource2<Pair<User, Boolean>> = resultApi.data?.run {
                            Resource2.success(Pair(this, resultFlow))
                        } ?: Resource2.error(context.getString(R.string.unknown_error))
                        _loginResult.postValue(user)
                    } else {
                        // Any failure other than ApiResponse.Error falls back to the generic
                        // unknown-error text.
                        val message = if(resultApi is ApiResponse.Error) {
                            resultApi.error
                        }else context.getString(R.string.unknown_error)
                        _loginResult.postValue(Resource2.error(message))
                    }
                }
            }
        }
    }

    /**
     * Encrypts the password under the user's uuid and passes the result to
     * encryptAndSaveContinuation on IO. It then flags the user as biometric, default and active,
     * saves the user and calls clearOldActiveDefaultUser with its uuid. Any exception in these
     * steps becomes an ApiResponse.Error carrying its localized message.
     */
    suspend fun enableBiometric(user: User, password: String): ApiResponse<User> = try {
        val s = authManager.encrypt(user.uuid, password)
        withContext(Dispatchers.IO) {
            encryptAndSaveContinuation(user.uuid, s)
        }
        user.useBiometric = true
        user.defaultUser = true
        user.active = true
        repository.insertUser(user)
        repository.clearOldActiveDefaultUser(user.uuid)
        ApiResponse.Success(user)
    }catch (e: Exception) {
        ApiResponse.Error(e.localizedMessage)
    }

    /**
     * A null default user is still posted, which leads mappedDefaultUser to emit a null user with
     * type none.
     */
    fun loadDefaultUser() {
        viewModelScope.launch {
            val user = repository.getDefaultUser()
            defaultUserData.postValue(user)
        }
    }

    /**
     * Matches the init block by removing this view model from the encryptor's message list.
     */
    override fun onCleared() {
        super.onCleared()
        authManager.messages.run {
            if(contains(this@LoginViewModel)) remove(this@LoginViewModel)
        }
    }

    /**
     * Switches to IO itself, whatever dispatcher the caller uses.
     */
    class LoginNewAccountCoroutine(private val viewModel: LoginViewModel, private val email: String) {
        suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
            viewModel.repository.isNewAccount(email)
        }
    }

    /**
     * The dispatcher comes from the caller; login wraps this call in IO.
     */
    class LoginRequestCoroutine(private val viewModel: LoginViewModel, private val email: String, private val password: String) {
        suspend operator fun invoke(): ApiResponse<User> = viewModel.repository.login(email, password)
    }

    /**
     * Builds the view model with a new UserRepository for the given application.
     */
    class ViewModelFactory(val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
                return LoginViewModel(
                    application,
                    UserRepository(application)
                ) as T
            }
            // Reached for any requested class that LoginViewModel cannot be assigned to.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
