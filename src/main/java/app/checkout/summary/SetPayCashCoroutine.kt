/*
 * Looks up the active user on the IO dispatcher and passes it to the calculator, or sets cash
 * payment when none exists.
 */
package app.checkout.summary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setPayCashCoroutine(viewModel: SummaryViewModel) {
    withContext(Dispatchers.IO) {
        val user = viewModel.repository.getActiveUser()
        if (user != null){
            viewModel.calculator.setUser(user)
        } else {
            viewModel.calculator.setCashPaymentMethod()
        }
    }
}
