/*
 * Checks whether an item can be added to the cart and reports the result through a LiveData scope.
 * It checks local fields first (missing uuid, item not yet available), then emits loading before
 * fetching the full item from the repository. When the store tracks stock, it also checks
 * remaining stock and, for items without special instructions, the cart quantity limit. Each
 * failure path returns right after emitting its error, so only an item that passes every check
 * reaches the final emit and add-to-cart tracking.
 */
package app.home

import android.app.Application
import androidx.lifecycle.LiveDataScope
import app.event.Event
import logging.Logger
import app.model.ItemDetail
import app.network.response.Resource2
import com.braronia.app.core.eventbus.RefreshEvent
import com.braronia.elpaisa.R
import kotlin.coroutines.Continuation
import org.greenrobot.eventbus.EventBus

internal class StockCheck(
    private val item: ItemDetail,
    private val application: Application,
    private val storeViewModel: StoreViewModel,
    private val scope: LiveDataScope<Event<Resource2<ItemDetail>>?>,
    completion: Continuation<Any?>?
) {
    @Throws(Exception::class)
    suspend operator fun invoke() {

        val uuid = item.uuid
        // A null or empty uuid ends here, before any loading state, with null emitted in place of
        // an Event.
        if (uuid.isNullOrEmpty()) {
            scope.emit(null)
            return
        } else if (!item.isAvailable) {
            val availableDateString = application.getString(R.string.item_not_available_yet)
            val format = String.format(availableDateString, item.name + " ")
            scope.emit(Event(Resource2.errorMessage<ItemDetail?>(format)))
            return
        }

        scope.emit(Event(Resource2.loading<ItemDetail?>(null)))

        // The whole fetch result is kept because it is emitted again at the end with its own
        // status, not just its data.
        val fetchResource = storeViewModel.repository.fetchFullItem(uuid)

        val fullItem = fetchResource.data
        if (fullItem != null && fullItem.forcedOutOfStock == true) {

            val msg = application.getString(R.string.error_out_of_stock)
            val format = String.format(msg, item.name)
            scope.emit(Event(Resource2.errorMessage<ItemDetail?>(format)))

            return
        }

        if (storeViewModel.stockManager.isTrackingStock) {
            val stockData = storeViewModel.updateItemStock(uuid)
            Logger.debug("getItemStockData for " + item.name + " " + stockData)
            val remainingStock = storeViewModel.stockManager.getStockCount(uuid)
            // A null count passes this check; a count of 0 or below emits the out-of-stock error,
            // posts a RefreshEvent on the default EventBus and stops.
            if (remainingStock != null && remainingStock <= 0) {
                val msg = application.getString(R.string.error_out_of_stock)
                val format = String.format(msg, item.name + " ")
                scope.emit(Event(Resource2.errorMessage<ItemDetail?>(format)))
                EventBus.getDefault().post(RefreshEvent())
                return
            }
            // Items with special instructions skip the cart quantity limit
            if (item.specialInstructions.isNullOrEmpty()) {
                val currentQty = storeViewModel.cartManager.getQuantity(uuid)
                if (storeViewModel.isMaxReached(currentQty, uuid)) {
                    val msg2 = application.getString(R.string.error_cannot_add_more_of)
                    val format2 = String.format(
                        msg2,
                        item.name,
                        storeViewModel.stockManager.getStockCount(uuid)
                    )
                    scope.emit(Event(Resource2.errorMessage<ItemDetail?>(format2)))
                    return
                }
            }
        }

        // If the fetched data is null, the copy is skipped but the resource is still emitted, and
        // no add-to-cart event is tracked.
        fetchResource.data?.copyFrom(item)
        scope.emit(Event(fetchResource))
        fullItem?.let { storeViewModel.trackManager.addToCart(it) }
    }

}
