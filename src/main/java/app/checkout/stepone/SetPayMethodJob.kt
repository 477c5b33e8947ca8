/*
 * Maps the chosen UiState to a label with an optional drawable, posts it to orderingTimeMutable,
 * then calls onPayMethodChanged; a null state or an errorCount other than 1 or 2 posts null.
 */
package app.checkout.stepone

import app.event.UiState
import com.braintreepayments.cardform.utils.CardType as CardBrand
import com.braronia.elpaisa.R

internal class SetPayMethodJob(
    private val paymentMethod: UiState?,
    private val viewModel: StepOneViewModel
) {
    suspend fun run() {
        viewModel.orderingTimeMutable.postValue(getOrderingTime(paymentMethod))
        viewModel.onPayMethodChanged()
    }

    // The first payment type shows the mode label, the second the saved card
    private fun getOrderingTime(paymentMethod: UiState?) = when (paymentMethod?.errorCount?.minus(1)) {
        // errorCount 1 arrives here as 0 after minus(1); a null state gives null and falls to
        // else.
        0 -> getPaymentType(paymentMethod)
        1 -> getPaymentMode(paymentMethod)
        else -> null
    }

    /**
     * Phone verification suppresses the label; otherwise pageCount 1 or 2 picks a string, paired
     * with null for the icon.
     */
    private fun getPaymentType(paymentMethod: UiState?) = if (viewModel.paymentRepository.shouldVerifyPhone(paymentMethod)) {
        null
    } else {
        when (paymentMethod?.pageCount?.minus(1)) {
            0 -> viewModel.context.getString(R.string.pay_at_location)

            1 -> viewModel.context.getString(R.string.pay_upon_delivery)

            else -> null

        }?.let { it to null }
    }

    private fun getPaymentMode(paymentMethod: UiState?): Pair<String, Int>? {
        val savedCard = paymentMethod?.mode ?: return null
        // For example, cardType VISA and last4 1234 give "VISA - 1234".
        val details = savedCard.cardType + " - " + savedCard.last4
        val cardType = paymentMethod.mode?.cardType
        return details to when {
            // Brands match case-insensitively, so "visa" still gets the Visa icon; a null or
            // unmatched type gets the unknown icon.
            cardType.equals(CardBrand.VISA.name, ignoreCase = true) -> R.drawable.ice_visa
            cardType.equals(CardBrand.DINERS_CLUB.name, ignoreCase = true) -> R.drawable.ice_dnr_club
            cardType.equals(CardBrand.AMEX.name, ignoreCase = true) -> R.drawable.ice_amex
            cardType.equals(CardBrand.JCB.name, ignoreCase = true) -> R.drawable.ice_jcb
            cardType.equals(CardBrand.MASTERCARD.name, ignoreCase = true) -> R.drawable.ice_mastercard
            cardType.equals(CardBrand.DISCOVER.name, ignoreCase = true) -> R.drawable.ice_discover
            else -> R.drawable.bt_ic_unknown
        }
    }
}
