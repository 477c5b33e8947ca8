/*
 * Chooses the categories resource to emit into a LiveData builder, using a status resource, the
 * checkout message and the current city. It fetches categories from the repository only when the
 * checkout is open. Branches are tried in order: a loading status reuses categories that already
 * succeeded; a missing or loading checkout message stays loading; a closed checkout yields success
 * with no data.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import app.checkout4.CheckoutMessage
import logging.Logger
import app.network.response.Resource2 as Resource
import com.braronia.app.core.models.Category
import status.ResourceStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import helpers.isCheckoutOpen

class StoreStatusCollector(
    private val viewModel: StoreViewModel,
    private val storeStatus: CheckoutMessage?,
    private val status: Resource<out Boolean?>?
) {
    suspend fun collect(collector: LiveDataScope<Resource<Pair<List<Category>?, Boolean>>?>) {
        // These debug lines log the inputs that decide which branch below runs.
        Logger.debug("categories status ${viewModel.categories.value?.status}")

        Logger.debug("storeStatus : $storeStatus")

        when {
            status?.status == ResourceStatus.LOADING -> {
                // Reuse already loaded categories while the status is still loading
                if (viewModel.categories.value?.status == ResourceStatus.SUCCESS) {
                    collector.emit(viewModel.categories.value)
                } else
                    collector.emit(Resource.loading(null))
            }

            storeStatus == null || storeStatus is CheckoutMessage.Loading -> {
                collector.emit(Resource.loading(null))
            }

            !isCheckoutOpen(storeStatus) -> {
                collector.emit(Resource.success(null))
            }

            else -> {
                collector.emit(Resource.loading(null))
                // A loading value is emitted first so observers see progress. The city lookup and
                // the fetch then run on the IO dispatcher, and the result replaces the loading
                // value.
                val resource =
                    withContext(Dispatchers.IO) {
                        // With no city yet, categories stay loading until the city's store status
                        // comes through again.
                        val location = viewModel.locationCity.value?.data
                        if (location == null) Resource.loading<Pair<List<Category>?, Boolean>>(null) else viewModel.repository.fetchCategories(location)
                    }

                collector.emit(resource)
            }
        }
    }
}
