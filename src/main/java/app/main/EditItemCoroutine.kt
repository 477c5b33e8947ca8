/*
 * Finds the cart item whose specialInstructions equals itemKey and posts it as an Event.
 */
package app.main

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditItemCoroutine(
    private val viewModel: MainActivityViewModel,
    private val itemKey: String?,
) {
    suspend operator fun invoke() {
        val item = withContext(Dispatchers.Default) {
            // A null key, no match or several matches all give null, so nothing is posted.
            itemKey ?: return@withContext null
            viewModel.cartManager.items
                .singleOrNull { it.specialInstructions == itemKey }
        }?: return

        viewModel.events.postValue(Event(item))
    }
}
