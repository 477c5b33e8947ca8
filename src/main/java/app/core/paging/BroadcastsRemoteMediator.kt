/*
 * Keeps the local Notification2 table in step with the paged app-notifications endpoint, acting as
 * a Paging RemoteMediator. A load turns its type into a page number, fetches that page, and in one
 * Room transaction stores the notifications together with a "broadcasts" remote key holding the
 * page to fetch next. APPEND reads that key back, so it depends on an earlier REFRESH having
 * written it, which initialize secures by requesting a refresh on launch.
 */
package app.core.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.format.requestCall
import app.format.StringUtils
import logging.Logger
import app.model.Notification2
import app.network2.ApiService
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.models.BroadcastRemoteKey
import java.io.IOException
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
internal class BroadcastsRemoteMediator(
    private val database: SooDatabase,
    private val restApi: ApiService
) : RemoteMediator<Int, Notification2>() {
    private val broadcastDao = database.getCategoryDao()
    private val remoteKeyDao = database.getLocationDao()

    override suspend fun initialize(): InitializeAction {
        // Always refresh cached data from the network on start.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }



    override suspend fun load(loadType: LoadType, state: PagingState<Int, Notification2>): MediatorResult {
        // The page choice, request and database write all sit inside try, so IOException and
        // HttpException become Error results; other exceptions are not caught.
        return try {
            // REFRESH leaves the key null and requests page 1; PREPEND stops at once because the
            // list is only extended at its end.
            val loadKey = when (loadType) {
                LoadType.REFRESH -> null
                LoadType.PREPEND -> return MediatorResult.Success(
                    endOfPaginationReached = true
                )

                LoadType.APPEND -> {
                    // The stored key is read inside a transaction and cast to BroadcastRemoteKey;
                    // its nextPage, say 4, becomes the page requested next.
                    val remoteKey = database.withTransaction {
                        remoteKeyDao.getAll() as BroadcastRemoteKey
                    }

                    // A null nextPage ends paging without sending a request.
                    if (remoteKey.nextPage == null) {
                        return MediatorResult.Success(endOfPaginationReached = true)
                    }

                    remoteKey.nextPage
                }
            }

            val resp = requestCall(
                restApi.getAppNotifications(loadKey ?: 1)
            )

            val responseData = resp.body()
            // A non-success status or a missing body yields an Error with the parsed message, and
            // the table stays untouched.
            if (!resp.isSuccessful || responseData == null) {
                return MediatorResult.Error(Exception(StringUtils.parseError(resp.errorBody())))
            }

            database.withTransaction {
                // On refresh the key and all cached notifications are removed in the same
                // transaction that writes the first page, so the old list remains until the new
                // one commits.
                if (loadType == LoadType.REFRESH) {
                    remoteKeyDao.deleteAll()
                    broadcastDao.clear()
                }

                Logger.d("nextPage ${responseData.nextPage()}")

                // Insert new (data, keys) into your database.
                remoteKeyDao.insert(

                    BroadcastRemoteKey("broadcasts", responseData.nextPage())
                )


                responseData.data?.let { notifications ->

                    broadcastDao.insertAll(notifications)
                }

            }
            Logger.d("endOfPaginationReached ${!responseData.hasNext()}")
            // endOfPaginationReached is the inverse of hasNext, so a response without further
            // pages stops later APPEND calls.
            MediatorResult.Success(endOfPaginationReached = !responseData.hasNext())
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }
}
