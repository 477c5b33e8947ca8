/*
 * Decides which featured-items resource to emit into a LiveData builder, using the auto-reorder
 * flag, a status resource and the checkout message. It asks the repository for featured items only
 * when every check passes. The when branches are tried in order, so a disabled feature wins over
 * every other state, and a loading status wins over the checkout message.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import app.checkout4.CheckoutMessage
import app.network.response.Resource2 as Resource
import com.braronia.app.core.models.Item
import status.ResourceStatus
import helpers.isCheckoutOpen

class StoreFeaturedCollector(
    private val viewModel: StoreViewModel,
    private val status: Resource<out Boolean?>?,
    private val storeStatus: CheckoutMessage?
) {
    suspend fun collect(collector: LiveDataScope<Resource<Pair<List<Item>?, Boolean>>?>) {
        val isFeatureEnabled =
            viewModel.appConfig.value?.additionalReqs?.autoReorder == true

        when {
            !isFeatureEnabled -> {
                collector.emit(Resource.success(Pair(null, true)))
            }

            // For example, with the feature on and the status LOADING, the cached items are
            // emitted only if their status is SUCCESS, whatever the checkout message says.
            status?.status == ResourceStatus.LOADING -> {
                // Reuse already loaded featured items while the status is still loading
                if (viewModel.items.value?.status == ResourceStatus.SUCCESS) {
                    collector.emit(viewModel.items.value)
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

                // A loading value has already been emitted so observers see progress; the fetched
                // resource, whatever its status, then replaces it.
                val resource = viewModel.repository.fetchFeaturedItems()

                collector.emit(resource)
            }
        }
    }
}
