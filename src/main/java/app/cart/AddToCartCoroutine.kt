/*
 * Adds a voucher to the view model's cart after two guards, posting an error event and returning
 * if either fails, or posting a success event once the item is added.
 */
package app.cart

import app.model.Voucher
import app.network.response.Resource2
import com.braronia.elpaisa.R

class AddToCartCoroutine(private val viewModel: CartViewModel, private val item: Voucher) {
    suspend fun run() {
        if (viewModel.containsReward(item.uuid)) {
            viewModel.mutableEvent.value = Resource2.errorMessage<Any?>(viewModel.getApplication<android.app.Application>().getString(
                R.string.error_item_already_added, item.itemName))
            return
        }
        val pickerMenu = viewModel.cartStore.getCurrentMenu()
        val uuid = pickerMenu?.uuid
        // When paging is false or null, a cart already holding any item with a note blocks the
        // add; when it is true this check is skipped.
        if (viewModel.paging.value != true) {
            val hasDiscountedItem = viewModel.cart.items.any { it.hasNote() }
            if (hasDiscountedItem) {
                viewModel.mutableEvent.value = Resource2.errorMessage<Any?>(viewModel.getApplication<android.app.Application>().getString(
                    R.string.error_only_one_discounted_item_allowed))
                return
            }
        }
        // The uuid is null when no current menu is set.
        viewModel.cart.addItemToCart(item.toCartItem(uuid), null, false)
        viewModel.mutableEvent.value = Resource2.success(null)
    }
}
