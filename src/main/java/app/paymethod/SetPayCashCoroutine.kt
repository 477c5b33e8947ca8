package app.paymethod

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hands the active user to the payment manager, or sets cash payment when there is none.
 */
fun PayMethodViewModel.setPayCash() {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val user = repository.getActiveUser()
            // With no active user, cash payment is set; otherwise only the user is handed over.
            if (user != null) {
                paymentManager.setUser(user)
            } else {
                paymentManager.setCashPaymentMethod()
            }
        }
    }
}
