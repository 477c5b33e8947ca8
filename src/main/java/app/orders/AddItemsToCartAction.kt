/*
 * Copies the items grouped by the view model into its cart manager, then sets the order's special
 * instructions as defaults and signals checkout readiness.
 */
package app.orders

import app.model.ItemDetail
import app.model.ModifierGroupDetail
import com.braronia.app.core.models.FullOrder

class AddItemsToCartAction(private val viewModel: OrderDetailViewModel) {

    suspend fun addItemsToCart() {
        val groupedResource = viewModel.groupedItems.value ?: return
        // The cast does not check the map's generic types; a missing resource or missing data ends
        // the call before the cart is touched.
        val groupedMap = groupedResource.data as HashMap<ItemDetail, ArrayList<ModifierGroupDetail>>? ?: return

        viewModel.cartManager.restoreItems(groupedMap)

        viewModel.orderManager.defaultInstructions =
            (viewModel.order.value?.data as FullOrder?)?.specialInstructions
        viewModel.orderManager.notifyCheckoutReady()
    }
}
