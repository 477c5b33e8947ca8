/*
 * Validates the entered phone and reports each stage through phoneUpdateState: an empty-input
 * error, then loading, then either an invalid-number error or success carrying the entered phone.
 */
package app.user.profile

import app.event.Event
import logging.Logger
import app.network.response.Resource2
import com.google.i18n.phonenumbers.NumberParseException
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProfileViewModel.isValidPhoneCoroutine() {
    // This check runs before loading is posted, so empty or null input never shows a loading
    // state.
    if (enteredPhone.isNullOrEmpty()) {
        phoneUpdateState.postValue(Event(
            Resource2.errorMessage(context.getString(R.string.error_empty_phone))
        ))
        return
    }
    phoneUpdateState.postValue(Event(Resource2.loading(null)))
    try {
        if (!withContext(Dispatchers.IO) { phonePatternMatchCoroutine() }) {
            phoneUpdateState.postValue(Event(
                Resource2.errorMessage(context.getString(R.string.error_invalid_phone_number))
            ))
            return
        }
        // The non-null read holds because the empty check above already returned on null input.
        phoneUpdateState.postValue(Event(Resource2.success(withContext(Dispatchers.IO) { phoneNullCheckCoroutine })))
    } catch (e: NumberParseException) {
        Logger.error(e)
        phoneUpdateState.postValue(Event(Resource2.errorMessage(e.localizedMessage)))
    }
}
