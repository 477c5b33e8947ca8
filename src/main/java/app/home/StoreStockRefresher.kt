/*
 * Refreshes store hours and stock in the stock manager and notifies its listeners, wrapping the
 * work in loading and success states on loadingState. Hours are fetched first. Stock is refreshed
 * only when the manager tracks stock; otherwise stock data is cleared.
 */
package app.home

import app.network.response.ApiResponse
import app.network.response.Resource2
import logging.Logger

class StoreStockRefresher(
    private val storeViewModel: StoreViewModel,
) {
    suspend operator fun invoke() {
        val stockManager = storeViewModel.stockManager
        storeViewModel.loadingState.value = Resource2.loading(null)
        val hours = storeViewModel.repository.fetchCustomHours()
        if (hours is ApiResponse.Success) {
            stockManager.hoursByStoreId = hours.data
            stockManager.listeners.forEach { it.onSettingsChanged() }
        } else {
            // A failed hours fetch is only logged, and the stock step below still runs.
            Logger.error(hours.errorMessage ?: "Get Custom Hours Failed")
        }
        if (!stockManager.isTrackingStock()) {
            Logger.debug("stockData set null")
            stockManager.stockData = null
            stockManager.listeners.forEach { it.onStockChanged() }
            storeViewModel.loadingState.value = Resource2.success(null)
            return
        }
        val stock = storeViewModel.refreshStockData()
        if (stock is ApiResponse.Success) {
            stockManager.stockData = stock.data
            stockManager.listeners.forEach { it.onStockChanged() }
        } else {
            Logger.error(stock.errorMessage ?: "Get Stock Failed")
        }
        // Success is set even when the stock fetch failed, so this method never leaves an error in
        // loadingState.
        storeViewModel.loadingState.value = Resource2.success(null)
    }
}
