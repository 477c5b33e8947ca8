/*
 * Validates the sign-up form and publishes the result as FormState through LiveData. dataChanged
 * runs on each edit and cancels the previous check, so an older, slower check cannot overwrite a
 * newer result. validateInput is a stricter suspend check that also picks one error message, in
 * field order. getBirthDateComponents reads the last posted state to choose a starting date. The
 * view model registers itself with CheckoutManager when created and unregisters in onCleared.
 */
package app.user.signup

import android.app.Application
import android.util.Patterns
import androidx.fragment.app.p0
import app.format.isValidName
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.checkout4.CheckoutManager
import app.format.DateHelper
import app.map.FormState
import app.network.response.Resource2
import app.repository.UserRepository
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.math.max

class SignUpViewModel(application: Application, val repository: UserRepository) : AppViewModel(application) {
    val authManager = CheckoutManager.getInstance(application)
    val mutableState = MutableLiveData<FormState>()
    val state: LiveData<FormState> = mutableState

    val mutableUser = MutableLiveData<Resource2<User>>()
    val user: LiveData<Resource2<User>> = mutableUser

    val mutableMessage = MutableLiveData<Resource2<String>>()
    val message: LiveData<Resource2<String>> = mutableMessage

    val pendingState: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Holds the check started by the latest dataChanged call. It is cancelled and replaced on the
     * next call.
     */
    private var dataChangedJob: Job? = null

    init {
        // Paired with removeListener in onCleared, so the manager holds this view model only while
        // it is alive.
        authManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        authManager.removeListener(this)
    }

    /** Clears the form state after a phone check that did not go on; the state observer skips null. */
    fun resetState() {
        mutableState.value = null
    }

    fun dataChanged(fname: String, lname: String, mail: String, mobile: String, dateOfBirth: String, password: String, rePassword: String) {
        // A cancelled job stops at its next withContext, so its older result is never posted.
        dataChangedJob?.cancel()
        dataChangedJob = viewModelScope.launch {
            val isFirstNameValid = isValidName(fname)
            val isLastNameValid = isValidName(lname)
            val isEmailValid = p0.w(mail)
            // An empty number is invalid without running the pattern.
            val isPhoneValid = withContext(Dispatchers.IO) {
                mobile.isNotEmpty() && Patterns.PHONE.matcher(mobile).matches()
            }

            val isDateOfBirthValid = withContext(Dispatchers.IO) {
                DateHelper.isValidBirthday(dateOfBirth)
            }

            // The password needs at least six characters: "abcde" fails and "abcdef" passes.
            val isPasswordValid = password.length > 5
            val isRePasswordValid = password == rePassword

            // The phone number does not take part in the overall validity here
            val isFormValid = isFirstNameValid && isLastNameValid && isEmailValid && isDateOfBirthValid && isPasswordValid && isRePasswordValid

            // All thirteen message slots are null, so live checking reports per-field validity
            // flags but no error text. Field flags follow isFormValid in the same order used by
            // validateInput.
            mutableState.value = FormState(null, null, null, null, null, null, null, null, null, null, null, null, null, isFormValid, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
        }
    }

    suspend fun validateInput(
        fname: String, lname: String, mail: String, mobile: String, dateOfBirth: String, password: String,
        rePassword: String
    ): FormState {
        // Emptiness is tested before isValidName, so an empty name is invalid whatever isValidName
        // returns for "".
        val isFirstNameValid = fname.isNotEmpty() && isValidName(fname)
        val isLastNameValid = lname.isNotEmpty() && isValidName(lname)
        val isEmailValid = mail.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(mail).matches()
        val isPhoneValid = withContext(Dispatchers.IO) {
            mobile.isNotEmpty() && Patterns.PHONE.matcher(mobile).matches()
        }

        val isDateOfBirthValid = withContext(Dispatchers.IO) {
            DateHelper.isValidBirthday(dateOfBirth)
        }

        val isPasswordValid = password.length > 5
        val isRePasswordValid = rePassword == password
        // Unlike in dataChanged, the phone number counts toward isFormValid here.
        val isFormValid = isFirstNameValid && isLastNameValid && isEmailValid && isPhoneValid && isDateOfBirthValid && isPasswordValid && isRePasswordValid
        // The first matching branch wins, so at most one message is set, checked in the order
        // first name, last name, email, phone, birthday, password, confirmation. For example, an
        // empty first name plus a three-letter password yields only error_empty_first_name, but
        // isPasswordValid is still false in the result.
        return when {
            fname.isEmpty() -> FormState(R.string.error_empty_first_name, null, null, null, null, null, null, null, null, null, null, null, null, false, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
            !isFirstNameValid -> FormState(R.string.invalid_first_name, null, null, null, null, null, null, null, null, null, null, null, null, false, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
            lname.isEmpty() -> FormState(null, R.string.error_empty_last_name, null, null, null, null, null, null, null, null, null, null, null, false, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
            !isLastNameValid -> FormState(null, R.string.invalid_last_name, null, null, null, null, null, null, null, null, null, null, null, false, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
            mail.isEmpty() -> FormState(null, null, R.string.error_empty_email, null, null, null, null, null, null, null, null, null, null, false, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
            // Reached only when the mail is not empty and fails the email address pattern.
            mail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(mail).matches() -> FormState(null, null, R.string.invalid_email, null, null, null, null, null, null, null, null, null, null, false, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
            mobile.isEmpty() -> FormState(null, null, null, R.string.error_empty_phone, null, null, null, null, null, null, null, null, null, false, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
            // A non-empty number that fails the phone pattern gets the same message as an empty
            // one.
            !isPhoneValid -> FormState(null, null, null, R.string.error_empty_phone, null, null, null, null, null, null, null, null, null, false, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
            !isDateOfBirthValid -> FormState(null, null, null, null, R.string.error_invalid_birthday, null, null, null, null, null, null, null, null, false, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
            !isPasswordValid -> FormState(null, null, null, null, null, R.string.invalid_password, null, null, null, null, null, null, null, false, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
            // This message goes in the eighth slot; the seventh stays null.
            !isRePasswordValid -> FormState(null, null, null, null, null, null, null, R.string.error_password_not_match, null, null, null, null, null, false, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
            else -> FormState(null, null, null, null, null, null, null, null, null, null, null, null, null, isFormValid, isEmailValid, isPhoneValid, isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isDateOfBirthValid, false, 0)
        }
    }


    /**
     * Returns year, zero-based month (Calendar.MONTH, January = 0) and day of month. It uses the
     * validity flag from the last posted state rather than rechecking birthDate.
     */
    fun getBirthDateComponents(birthDate: String): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance()
        // A null state or a null flag fails the == true test and takes the fallback.
        if (state.value?.isBirthDayValid == true) {
            val date = DateHelper.parseUsDate(birthDate)
            if (date != null) {
                calendar.time = date
            } else {
                // Falls back to the current day and month, twelve years back. For example, the
                // current year Y gives Y - 12. max(0, ...) keeps the year from going negative.
                calendar.set(Calendar.YEAR, max(0, calendar.get(Calendar.YEAR) - 12))
            }
        } else {
            calendar.set(Calendar.YEAR, max(0, calendar.get(Calendar.YEAR) - 12))
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        return Triple(year, month, dayOfMonth)
    }

    /**
     * Builds SignUpViewModel with a new UserRepository on each create call.
     */
    class SignUpViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a requested supertype of SignUpViewModel, which makes
            // the unchecked cast to T hold.
            if (modelClass.isAssignableFrom(SignUpViewModel::class.java)) {
                val repository = UserRepository(application)

                return SignUpViewModel(application, repository) as T
            }
            // Any other requested class is rejected.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
