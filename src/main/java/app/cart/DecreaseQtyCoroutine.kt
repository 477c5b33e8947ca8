/*
 * Lowers the position count of the cart item at index by one on the IO dispatcher, and notifies
 * cart listeners only when a decrement actually happened.
 */
package app.cart

import app.model.ItemDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DecreaseQtyCoroutine(private val cartItem: ItemDetail, private val viewModel: CartViewModel, private val index: Int) {
    suspend fun run() {
        val itemPosition = cartItem.position
        // A count of 1 or less is left alone, so this path never takes it below 1.
        if (itemPosition > 1) {
            withContext(Dispatchers.IO) {
                viewModel.cart.let { cart ->
                    val decreased = synchronized(cart) {
                        // Rechecked under the cart's lock, because the list may have changed
                        // before this point.
                        if (index < cart.items.size && cartItem.position > 1) {
                            cart.items[index].position--
                            true
                        } else false
                    }
                    // Notification runs outside the lock.
                    if (decreased) cart.notifyCartChange(cart.items)
                }
            }
        }
    }
}
