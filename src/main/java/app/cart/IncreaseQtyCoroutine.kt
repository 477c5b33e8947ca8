/*
 * Raises the position count of the cart item at index by one on the IO dispatcher, unless the view
 * model reports the maximum reached for that uuid and note flag.
 */
package app.cart

import app.model.ItemDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IncreaseQtyCoroutine(private val viewModel: CartViewModel, private val cartItem: ItemDetail, private val index: Int) {
    suspend fun run() {
        val pricingUuid = cartItem.uuid
        val hasNote = cartItem.hasNote()
        if (!viewModel.isMaxReached(pricingUuid, hasNote)) {
            withContext(Dispatchers.IO) {
                viewModel.cart.let { cart ->
                    if (index < cart.items.size) {
                        cart.items[index].position++
                        cart.notifyCartChange(cart.items)
                    }
                }
            }
        } else {
            // At the limit, the cart is untouched and only this message is set.
            viewModel.message.value = "you can't add more, out of stock"
        }
    }
}
