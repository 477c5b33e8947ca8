/*
 * Removes a reward item matched by coupon code from the cart and logs the cart size before and
 * after.
 */
package app.cart

import logging.Logger

class RemoveRewardItemCoroutine(private val viewModel: CartViewModel, private val couponCode: String) {
    suspend fun run() {
        viewModel.cart.let { cart ->
            Logger.log("Cart Size before remove ${cart.items.size}")
            // Only the first item carrying this coupon code is removed
            val item = cart.items.firstOrNull { it.note == couponCode }
            if (item != null) {
                cart.items.remove(item)
            }
            Logger.log("Cart Size after remove ${cart.items.size}")
            // Listeners are notified even when no item matched and the list is unchanged.
            cart.notifyCartChange(cart.items)
        }
    }
}
