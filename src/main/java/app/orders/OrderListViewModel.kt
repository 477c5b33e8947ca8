/*
 * Exposes a paged stream of orders for one location, keyed by a location uuid and a merchant uuid
 * held in the saved state. Each change of the location key builds a new Pager. Its remote mediator
 * fills the database from the API, and its paging source reads the stored orders. An empty key
 * falls back to the repository's current location.
 */
package app.orders

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.AppViewModel
import app.core.paging.OrdersRemoteMediator
import app.data.dao.OrderCursorMapper
import app.repository.OrderLocalGetter
import app.repository.OrderRepository
import com.braronia.app.core.models.OrderV2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalPagingApi::class, ExperimentalCoroutinesApi::class)
class OrderListViewModel(
    application: Application,
    private val repository: OrderRepository,
    private val savedStateHandle: SavedStateHandle
) : AppViewModel(application){

    /** The saved state the orders screen writes the chosen location's keys into. */
    val savedState: SavedStateHandle get() = savedStateHandle

    init{
        // Seeding both keys with empty strings gives the location LiveData a first value, so the
        // stream starts at once on the current location.
        if (savedStateHandle.contains("location_uuid").not()){
            savedStateHandle["location_uuid"] = ""
            savedStateHandle["merchant_uuid"] = ""
        }
    }

    /**
     * flatMapLatest drops the previous location's pager when the key changes, and cachedIn keeps
     * the loaded pages in viewModelScope for later collectors.
     */
    val orders : Flow<PagingData<OrderV2>> = savedStateHandle.getLiveData<String>("location_uuid").asFlow().flatMapLatest {
        val locationUuid: String
        val merchantId: String
        // Without a location in the saved state, fall back to the current location
        if (it.isNullOrEmpty().not()) {
            locationUuid = it!!
            merchantId = savedStateHandle.get<String>("merchant_uuid") ?: ""
        } else {
            val currentLocation = repository.getCurrentLocation()
            locationUuid = currentLocation?.uuid ?: ""
            merchantId = currentLocation?.merchantId ?: ""
        }
        // The factory makes a fresh paging source on each invalidation, scoped to the chosen
        // location.
        val pager = Pager(
            config = PagingConfig(
                pageSize = 2
            ),
            remoteMediator = OrdersRemoteMediator(
                repository.database,
                repository.apiService,
                merchantId,
                locationUuid
            ),
            pagingSourceFactory = {
                OrderLocalGetter(repository, locationUuid).invoke() as OrderCursorMapper
            }
        )
        return@flatMapLatest pager.flow
    }.cachedIn(viewModelScope)
}
