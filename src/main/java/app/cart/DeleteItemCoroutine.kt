/*
 * Removes the cart item at index on the IO dispatcher and notifies cart listeners; an index at or
 * past the list size changes nothing and sends no notification.
 */
package app.cart

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteItemCoroutine(private val viewModel: CartViewModel, private val index: Int) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            viewModel.cart.let { cart ->
                if (index < cart.items.size) {
                    cart.items.removeAt(index)
                    cart.notifyCartChange(cart.items)
                }
            }
        }
    }
}
