package app.orders

import com.braronia.app.core.models.FullOrder

class AddItemsToCartAction(private val viewModel: OrderDetailsViewModel) {

    suspend fun addItemsToCart() {
        // Returns quietly without grouped data; non-null data must be a HashMap or the cast
        // throws.
        val groupedResource = viewModel.groupedItems.value ?: return
        val groupedMap = groupedResource.data as HashMap<*, *>? ?: return

        viewModel.cartManager.restoreItems(groupedMap)

        // Set before notifying so checkout sees the instructions.
        viewModel.orderManager.defaultInstructions =
            (viewModel.order.value?.data as FullOrder?)?.specialInstructions
        viewModel.orderManager.notifyCheckoutReady()
    }
}
