/*
 * Feeds a paged list of order notifications from the network into the local Room database for the
 * Paging library. It requests page 1 on a refresh and the stored next page on an append, and never
 * loads backwards. Each load fetches one page through ApiService. Inside a single database
 * transaction it then hands the mediator, the load type and the response body to
 * NotificationsLoadPageFn. An append reads the remote key back from the database to choose the
 * page number, or to stop when none is left.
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
import com.braronia.app.core.models.NotificationRemoteKey
import app.data.dao.NotificationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.Notification2
import app.format.StringUtils
import retrofit2.HttpException
import retrofit2.Response
import app.model.OrderNotification
import logging.Logger
import java.io.IOException

@OptIn(ExperimentalPagingApi::class)
class NotificationsRemoteMediator(
    private val db: SooDatabase,
    internal val locationId: String,
    private val restApi: ApiService
) : RemoteMediator<Int, OrderNotification>() {
    /**
     * These DAOs are internal rather than private, so code in this module that is handed the
     * mediator, as in the transaction below, can reach them and the location id.
     */
    internal val notificationDao: NotificationDao = db.getOrderDao()

    internal val remoteKeyDao = db.getUserDao()
    override suspend fun initialize(): InitializeAction {
        // Makes Paging start with a network REFRESH as soon as the list is first collected,
        // instead of relying only on rows already cached.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType, state: PagingState<Int, OrderNotification>
    ): MediatorResult {
        try {
            Logger.log("load type $loadType ")
            // The key is null on REFRESH and the stored next page on APPEND, while PREPEND returns
            // early because this feed only grows at its end.
            val loadKey = when (loadType) {
                LoadType.REFRESH -> {
                    null
                }

                LoadType.PREPEND -> {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }

                LoadType.APPEND -> {
                    val remoteKey = db.withTransaction {
                        remoteKeyDao.getKey() as NotificationRemoteKey
                    }
                    // A null next page in the stored key means the last response had no further
                    // page, so no request is made and Paging is told appending is done.
                    if (remoteKey.nextPage == null) {
                        return MediatorResult.Success(endOfPaginationReached = true)
                    }
                    remoteKey.nextPage
                }
            }
            // A refresh falls back to page 1, and an append whose stored nextPage is 3 requests
            // page 3.
            val pageKey = loadKey ?: 1
            val call = restApi.getNotifications(pageKey)
            // the request is executed off the calling thread
            val response: Response<ApiListResponse<OrderNotification>> =
                withContext(Dispatchers.IO) {
                    call.execute()
                }
            val body = response.body()
            Logger.log("Body is empty: ${body?.data.isNullOrEmpty()}" +
                    ",loadKey $loadKey, ${"from ${body?.from} to ${body?.to}"}")
            if (response.isSuccessful && body != null) {
                db.withTransaction {
                    // Clearing in the same transaction as the insert means observers never see an
                    // empty list between the delete and the new first page.
                    // A page with null data still advances the stored key, but adds no rows.
                    NotificationsLoadPageFn(this@NotificationsRemoteMediator, loadType, body)
                }
                Logger.log("endOfPaginationReached ${!body.hasNext()}")
                // On the last page hasNext is false, so Paging receives endOfPaginationReached
                // true and stops asking for appends.
                return MediatorResult.Success(endOfPaginationReached = !body.hasNext()) // end of pagination is reached when there is no next page
            } else {
                // Both a failed status and a missing body become an error result, with the message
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
