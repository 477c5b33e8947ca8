/*
 * Checks a user for the profile form in a fixed order and returns a FormState carrying only the
 * first failing field's error string, or one with no errors and a single true flag. The order is
 * first name, last name, phone, email presence, email format, then birthday; a null user fails at
 * first name.
 */
package app.user.profile

import android.util.Patterns
import app.format.DateHelper
import app.map.FormState
import com.braronia.app.core.models.ApiUser
import com.braronia.elpaisa.R

internal fun EditProfileViewModel.validateProfile(user: ApiUser?): FormState =
        when {
            user?.firstName.isNullOrEmpty() -> FormState(R.string.error_empty_first_name, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 0)
            user?.lastName.isNullOrEmpty() -> FormState(null, R.string.error_empty_last_name, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 0)
            // Phone is checked before email, though its error goes in the fourth slot and email's
            // in the third.
            user?.phone.isNullOrEmpty() -> FormState(null, null, null, R.string.error_empty_phone_number, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 0)
            user?.email.isNullOrEmpty() -> FormState(null, null, R.string.error_empty_email, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 0)
            !Patterns.EMAIL_ADDRESS.matcher(user?.email ?: "").matches() -> FormState(null, null, R.string.error_invalid_email, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 0)
            // The birthday is stored as an ISO date, so it is converted back to US form before
            // isValidBirthday checks it.
            !DateHelper.isValidBirthday(DateHelper.toUsDate(user?.birthDay)) -> FormState(null, null, null, null, R.string.error_invalid_birthday, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 0)
            else -> FormState(null, null, null, null, null, null, null, null, null, null, null, null, null, true, false, false, false, false, false, false, false, false, 0)
        }
