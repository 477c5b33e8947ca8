/*
 * Restores the checkout payment method. If the payment repository already holds a selected
 * payment, it is reported to the view model. If not, the last-used card id stored per location in
 * shared preferences is looked up, and a matching stored card is set on the payment repository.
 */
package app.checkout.stepone

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetPayMethodCoroutine(shared: SharedRefs) {

    private val viewModel = shared

    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            val selectedPayment = viewModel.paymentRepository.selectedPayment
            if (selectedPayment != null) {
                // Launching on viewModelScope runs the callback on that scope's dispatcher instead
                // of IO, and invoke does not wait for it.
                viewModel.viewModelScope.launch {
                    viewModel.onPaymentSelected(selectedPayment)
                }
            } else {
                //get SharedPref
                val sharedPrefs = viewModel.context.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE)
                    ?: return@withContext
                val locationId = viewModel.context.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE)?.getString("current_location_id", null)
                // Location 42 gives last_used_card_id_42, and a missing location id gives
                // last_used_card_id_null.
                val cardKey = "last_used_card_id_$locationId"
                // A missing key or card ends the block without setting anything.
                val lastUsedCardId: String = sharedPrefs.getString(cardKey, null) ?: return@withContext

                //get Creditcard object
                val storedCard = viewModel.userRepository.getCard(lastUsedCardId) ?: return@withContext
                viewModel.paymentRepository.setCard(storedCard)

            }
        }
    }

}
