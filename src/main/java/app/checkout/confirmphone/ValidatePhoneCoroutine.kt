/*
 * Validates the phone field and reports the outcome on verifyResult. A null or empty number posts
 * an error straight away, with no loading event. Otherwise a loading event is followed by either
 * an invalid-number error or a success that carries the number.
 */
package app.checkout.confirmphone

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.event.Event
import logging.Logger
import app.network.response.Resource2
import com.google.i18n.phonenumbers.NumberParseException
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun ConfirmPhoneViewModel.isValidPhone() {
    viewModelScope.launch {

        val phoneNumber = phone

        if (phoneNumber.isNullOrEmpty()) {
            verifyResult.postValue(
                Event(
                    Resource2.errorMessage(context.getString(R.string.error_empty_phone))
                )
            )
            return@launch
        }

        verifyResult.postValue(Event(Resource2.loading(null)))

        try {

            // The check uses Android's general Patterns.PHONE regex, so "+1 555 0100" passes while
            // "abc" fails.
            val isValidPhoneNumber = withContext(Dispatchers.IO) {
                val number = phone!!
                (number.isNotEmpty() && Patterns.PHONE.matcher(number).matches())
            }

            if (!isValidPhoneNumber) {
                verifyResult.postValue(
                    Event(
                        Resource2.errorMessage(context.getString(R.string.error_invalid_phone_number))
                    )
                )
                return@launch
            }

            // Success carries the field's value at this moment, falling back to an empty string if
            // it has become null.
            val data = withContext(Dispatchers.IO) { phone ?: "" }

            verifyResult.postValue(Event(Resource2.success(data)))

        } catch (e: NumberParseException) {
            // The exception is logged, and its localized message becomes the error shown to
            // observers.
            Logger.logError(e)
            verifyResult.postValue(Event(Resource2.errorMessage(e.localizedMessage)))
        }
    }
}
