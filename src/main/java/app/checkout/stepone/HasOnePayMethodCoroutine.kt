/*
 * Works out a checkout request from the stored payment methods on the IO dispatcher and posts it,
 * wrapped in an Event, to couponStateMutable.
 */
package app.checkout.stepone

import com.braronia.elpaisa.R
import app.checkout4.CheckoutRequest
import app.event.Event
import status.ResourceStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HasOnePayMethodCoroutine(shared: SharedRefs) {

    private val viewModel = shared

    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            val checkoutRequest = resolve()
            viewModel.couponStateMutable.postValue(Event(checkoutRequest))
        }
    }

    private suspend fun resolve(): CheckoutRequest {
        with(viewModel) {
            val storedPaymentMethods = paymentRepository.getPaymentMethods()

            // The range 1..1 matches exactly one method. Zero methods or several methods give
            // MethodSelected(null).
            return if (storedPaymentMethods.size in 1..1) {
                val payMethod = storedPaymentMethods[0]
                // An errorCount of 0 gives -1, which lands in the error branch. Any other count
                // becomes ResourceStatus.ordinal(errorCount) + 1 and is matched against 1 and 2.
                val status = if (payMethod.errorCount == 0) {
                    -1
                } else {
                    ResourceStatus.ordinal(payMethod.errorCount) + 1
                }
                when (status) {
                    1 -> {
                        // Status 1 asks for phone verification with the user's phone, which may be
                        // null, and the method's pageCount. If no verification is needed, the
                        // method is selected.
                        if (paymentRepository.shouldVerifyPhone(payMethod)) {
                            val userPhone = paymentRepository.user?.phone
                            CheckoutRequest.RequestPhoneVerify(userPhone, payMethod.pageCount)
                        } else {
                            CheckoutRequest.MethodSelected(payMethod)
                        }
                    }

                    2 -> {
                        // Status 2 sends the Clover request when addresses are loaded, and
                        // otherwise asks for a new card, flagged with whether a user is active.
                        if (hasAddressesLoaded) {
                            CheckoutRequest.RequestClover.INSTANCE
                        } else {
                            val hasUserLogged =
                                userRepository.userActive()
                            CheckoutRequest.RequestNewCard(hasUserLogged)
                        }
                    }

                    else -> {
                        CheckoutRequest.RequestError(context.getString(R.string.error_payment_method))
                    }
                }
            } else {
                CheckoutRequest.MethodSelected(null)
            }
        }
    }


}
