/*
 * Sends an item and its selected modifier groups to the cart repository, and records the add only
 * when it succeeds.
 */
package app.modifiers

import app.model.ItemDetail
import app.network.response.ApiResponse

suspend fun ItemViewModel.addItem(
    item: ItemDetail?,
) {
    val modifierGroups = item?.selectedModifierGroups
    val response = cartRepository.addItemToCart(item, modifierGroups, true)
    // A null item is still sent to the repository but is never tracked.
    if (response is ApiResponse.Success && item != null) {
        trackManager.addToCart(item)
    }
}
