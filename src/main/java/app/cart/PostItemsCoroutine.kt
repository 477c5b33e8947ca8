/*
 * Reads the placeholder flag from the cart store on the IO dispatcher, then publishes it paired
 * with the given items.
 */
package app.cart

import app.model.ItemDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostItemsCoroutine(private val viewModel: CartViewModel, private val items: ArrayList<ItemDetail>) {
    suspend fun run() {
        val finalList = withContext(Dispatchers.IO) {
            viewModel.cartStore.itemPlaceHolderEnabled()
        }
        // Runs after withContext returns, back on the caller's context.
        viewModel.cartState.value = Pair(items, finalList)
    }
}
