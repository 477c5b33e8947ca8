/*
 * Posts the cart manager's current item list to cartItems, reading it on Dispatchers.Default.
 */
package app.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCartCountCoroutine(private val viewModel: MainActivityViewModel) {
    suspend operator fun invoke()  {
        withContext(Dispatchers.Default) {
            viewModel.cartItems.postValue(viewModel.cartManager.items)
        }
    }
}
