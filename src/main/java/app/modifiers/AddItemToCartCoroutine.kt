/*
 * Copies the opened item with its chosen quantity on the IO dispatcher, adds that copy to the cart
 * with the given modifier groups, and posts the result to _addResult.
 */
package app.modifiers

import app.cart2.CartManager
import app.model.ModifierGroupDetail
import app.network.response.ApiResponse
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ItemViewModel.addItemToCart(
    itemUUID : String,
    selectedModifierGroup: ArrayList<ModifierGroupDetail>?
) {
    val item =  withContext(Dispatchers.IO) { prepareCartItem(itemUUID) }
    // The copy is null when no item is loaded or when copying it failed.
    if (item == null) {
        _addResult.postValue(ApiResponse.ErrorId(R.string.error_add_item))
    } else {
        val result = withContext(Dispatchers.IO) {
            CartManager.addItem(item, selectedModifierGroup)
        }
        _addResult.postValue(result)
    }
}
