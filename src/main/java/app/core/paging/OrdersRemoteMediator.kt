/*
 * Loads paged orders for one location from the network into Room for the Paging library, with page
 * 1 on refresh, the stored next page on append and no prepending. Orders are requested by
 * locationId but stored and cleared under ownerId, which is written into each order's locationId
 * before insert. A single remote key with id "orders" holds the page to request next. A refresh
 * clears that key and the owner's orders, then writes the new key and rows in the same
 * transaction, so readers see either the old list or the new first page.
 */
package app.core.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.network2.ApiService
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.models.ApiListResponse
import com.braronia.app.core.models.OrderRemoteKey
import com.braronia.app.core.models.OrderV2
import app.data.dao.OrderDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.StringUtils
import retrofit2.HttpException
import retrofit2.Response
import logging.Logger
import java.io.IOException

@OptIn(ExperimentalPagingApi::class)
class OrdersRemoteMediator(
    private val db: SooDatabase,
    private val restApi: ApiService,
    private val locationId: String,
    private val ownerId: String
) : RemoteMediator<Int, OrderV2>() {
    private val orderDao: OrderDao = db.getItemDao()

    private val orderRemoteKeyDao = db.getStoreDao()
    override suspend fun initialize(): InitializeAction {
        Logger.log("initialize orders ")
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType, state: PagingState<Int, OrderV2>
    ): MediatorResult {
        try {
            Logger.log("load type $loadType ")
            val loadKey = when (loadType) {
                LoadType.REFRESH -> {
                    null
                }

                LoadType.PREPEND -> {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }

                LoadType.APPEND -> {
                    val remoteKey = db.withTransaction {
                        // Reads the one orders key written by the previous load, and its nextPage
                        // decides whether and what to request.
                        orderRemoteKeyDao.getOrdersRemoteKey() as OrderRemoteKey
                    }
                    if (remoteKey.nextPage == null) {
                        return MediatorResult.Success(endOfPaginationReached = true)
                    }
                    remoteKey.nextPage
                }
            }
            // A refresh requests page 1, and an append with a stored nextPage of 2 requests page 2
            // for locationId.
            val pageKey = loadKey ?: 1
            val call = restApi.getOrders(pageKey, locationId)
            // the request is executed off the calling thread
            val response: Response<ApiListResponse<OrderV2>> =
                withContext(Dispatchers.IO) {
                    call.execute()
                }
            val body = response.body()
            if (response.isSuccessful && body != null) {
                db.withTransaction {
                    // Old rows are deleted only on refresh, so pages loaded by appends accumulate
                    // under the same owner.
                    if (loadType == LoadType.REFRESH) {
                        orderRemoteKeyDao.deleteAll()
                        orderDao.deleteByLocation(ownerId)
                    }
                    // The key is stored under the fixed id "orders" with the response's next page,
                    // which the next append reads back, and a null value there ends appending.
                    orderRemoteKeyDao.insertRemoteKey(
                        OrderRemoteKey(
                            "orders", body.nextPage()
                        )
                    )
                    // Each order's locationId is overwritten with ownerId in place, so
                    // deleteByLocation(ownerId) on the next refresh removes these rows, and a null
                    // data list adds no rows although the key is still updated.
                    body.data?.let { orders ->
                        orderDao.insertOrders(ArrayList(orders.map { it.apply { locationId = ownerId } }))
                    }
                }
                return MediatorResult.Success(endOfPaginationReached = !body.hasNext()) // end of pagination is reached when there is no next page
            } else {
                // A failed status or a null body is reported as an error carrying the message
                // parsed from the error body.
                return MediatorResult.Error(Exception(StringUtils.parseError(response.errorBody())))
            }
        } catch (ex: IOException) {
            return MediatorResult.Error(ex)
        } catch (e: HttpException) {
            return MediatorResult.Error(e)
        }

    }


}
