package app.user.profile

import android.util.Patterns
import app.format.DateHelper
import app.map.FormState
import com.braronia.app.core.models.ApiUser
import com.braronia.elpaisa.R

/**
 * Checks run in order and stop at the first failure, so the state has at most one error. A null
 * user fails on first name.
 */
internal fun EditProfileViewModel.validateProfile(user: ApiUser?): FormState =
        when {
            user?.firstName.isNullOrEmpty() -> FormState(firstNameError = R.string.error_empty_first_name)
            user?.lastName.isNullOrEmpty() -> FormState(lastNameError = R.string.error_empty_last_name)
            user?.phone.isNullOrEmpty() -> FormState(phoneError = R.string.error_empty_phone_number)
            user?.email.isNullOrEmpty() -> FormState(emailError = R.string.error_empty_email)
            // An empty email was already caught above, so this only rejects a non-empty malformed
            // address.
            !Patterns.EMAIL_ADDRESS.matcher(user?.email ?: "").matches() -> FormState(emailError = R.string.error_invalid_email)
            !DateHelper.isValidBirthday(DateHelper.toUsDate(user?.birthDay)) -> FormState(birthDayError = R.string.error_invalid_birthday)
            else -> FormState(isDataValid = true)
        }
