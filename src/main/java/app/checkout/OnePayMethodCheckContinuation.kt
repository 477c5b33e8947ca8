/*
 * Picks the next checkout step when the user has exactly one payment method and posts it, wrapped
 * in an Event, on cancelDeleteResult. The method lookup runs on the IO dispatcher, so every result
 * is sent with postValue.
 */
package app.checkout

import app.checkout4.CheckoutRequest
import app.event.Event
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CheckoutActivityViewModel.hasOnePayMethod() {
    withContext(Dispatchers.IO) {
        val methods = this@hasOnePayMethod.checkoutManager.getPaymentMethods()
        // Zero or several methods leave no single choice, so MethodSelected(null) is posted and
        // nothing else runs.
        if (methods.isEmpty() || methods.size > 1) {
            this@hasOnePayMethod.cancelDeleteResult.postValue(Event(CheckoutRequest.MethodSelected(null)))
            return@withContext
        }
        val paymentMethod = methods[0]
        // A method without a type ends up in the error branch
        val method: CheckoutRequest = when (paymentMethod.errorCount - 1) {
            0 -> {
                if (checkoutManager.shouldVerifyPhone(paymentMethod)) {
                    CheckoutRequest.RequestPhoneVerify(
                        checkoutManager.user?.phone, paymentMethod.pageCount
                    )
                } else CheckoutRequest.MethodSelected(paymentMethod)
            }
            1 ->
                if (this@hasOnePayMethod.cartLoaded) {
                    CheckoutRequest.RequestClover.INSTANCE
                } else CheckoutRequest.RequestNewCard(this@hasOnePayMethod.repository.userActive())
            else ->
                CheckoutRequest.RequestError(context.getString(R.string.error_payment_method))
        }
        this@hasOnePayMethod.cancelDeleteResult.postValue(Event(method))
    }
}
