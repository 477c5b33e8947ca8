/*
 * Runs a password change through the user repository on an IO thread and reports loading, success
 * or error to observers of status. After a successful change it reloads the active user. If that
 * user has biometric sign-in on, it re-encrypts the new password under the user's uuid with the
 * shared Encryptor and saves the result; if that fails, biometric sign-in is switched off. The
 * view model adds itself to the encryptor's messages list on creation and removes itself in
 * onCleared. The nested factory builds it with a new UserRepository.
 */
package app.ui.password

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.format.StringUtils
import app.map.FormState
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.repository.UserRepository
import app.security.Encryptor
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangePasswordViewModel(application: Application, aRepository: UserRepository) : AppViewModel(application) {

    private val mRepository: UserRepository

    private val mResult: MutableLiveData<FormState>
    val result: LiveData<FormState>
    private val mStatus: MutableLiveData<Resource2<String?>>
    val status: LiveData<Resource2<String?>>
    private val mEncryptor: Encryptor

    init {
        mRepository = aRepository
        mResult = MutableLiveData()
        result = mResult
        mStatus = MutableLiveData()
        status = mStatus

        mEncryptor = Encryptor.FACTORY.getInstance(context)
        // The contains check keeps this instance from being listed twice in the shared encryptor's
        // messages list.
        if (!mEncryptor.messages.contains(this))
            mEncryptor.messages.add(this)
    }

    /**
     * Any exception thrown while encrypting or saving becomes an ApiResponse.Error that carries
     * its localized message.
     */
    suspend fun suspendEnableBiometric(aLoginUser: User, aPassword: String): ApiResponse<User> {
        // handle biometric
        try {
            val oldUserUuid = aLoginUser.uuid

            // The ciphertext is built from the user's uuid and the plain password, and is stored
            // under that same uuid.
            val encryptedMessage = mEncryptor.encrypt(oldUserUuid, aPassword)
            withContext(Dispatchers.IO) { mRepository.saveEncryptedLogin(aLoginUser.uuid, encryptedMessage) }

            aLoginUser.useBiometric = true
            aLoginUser.defaultUser = true
            aLoginUser.active = true
            // The user is saved with its new flags before clearOldActiveDefaultUser runs for this
            // uuid.
            mRepository.insertUser(aLoginUser)

            mRepository.clearOldActiveDefaultUser(aLoginUser.uuid)
            return ApiResponse.Success(aLoginUser)

        } catch (e: Exception) {
            return ApiResponse.Error(e.localizedMessage )
        }
    }

    fun changePassword(aUserUuid: String, aPassword: String, aConfirmPassword: String) {
        viewModelScope.launch {
            // Loading is set on the main thread before the repository call starts, so observers
            // can show progress while it runs.
            mStatus.value = Resource2.loading(null)

            val apiResponse = withContext(Dispatchers.IO) { mRepository.changePassword(aUserUuid, aPassword, aConfirmPassword) }

            when (apiResponse) {
                is ApiResponse.Success -> {
                    // recheck User to see if using biometrics
                    withContext(Dispatchers.IO) {
                        val user = mRepository.getActiveUser()
                        if (user != null && user.useBiometric) {
                            // Re-encrypts the stored login with the new password so biometric
                            // sign-in keeps matching it; when that fails, biometric sign-in is
                            // turned off, as the stored login no longer matches.
                            if (suspendEnableBiometric(user, aPassword) is ApiResponse.Error) {
                                user.useBiometric = false
                                mRepository.insertUser(user)
                            }
                        }
                    } // end withContext

                    // success change password
                    mStatus.setValue(Resource2.success(apiResponse.data))
                }
                is ApiResponse.Error -> {
                    // error change password
                    val errorMsg = apiResponse.error ?: context.getString(R.string.error_change_password)
                    // A generic change-password message is used when the error response has no
                    // text.
                    mStatus.setValue(Resource2.error(errorMsg))
                }
                is ApiResponse.ErrorId -> {
                    // error change password
                    val errStringId =
                        if (StringUtils.hasValue(apiResponse.errorId)) context.getString(apiResponse.errorId!!) else context.getString(
                            R.string.error_change_password)
                    // The response's errorId is resolved only when StringUtils.hasValue accepts
                    // it; otherwise the generic change-password string is used.
                    mStatus.setValue(Resource2.error(errStringId))
                }
            } // end when
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Takes this instance out of the shared encryptor's list, reversing the registration done
        // in init.
        if (mEncryptor.messages.contains(this))
            mEncryptor.messages.remove(this)
    }

    class ChangePasswordViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only ChangePasswordViewModel or one of its supertypes passes this check; any other
            // class reaches the exception below.
            if (modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) {
                val repository = UserRepository(application)
                @Suppress("UNCHECKED_CAST")
                return ChangePasswordViewModel(application, repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
