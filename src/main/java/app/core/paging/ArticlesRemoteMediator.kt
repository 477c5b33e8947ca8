/*
 * Keeps a local database of Promotion items filled from a paged articles endpoint, acting as the
 * Paging RemoteMediator for that list. Each load turns its load type into a page number, fetches
 * that page, and writes the articles plus an "articles" remote key in one Room transaction. The
 * nextPage stored by one load is what the next APPEND reads back, so APPEND relies on an earlier
 * REFRESH having written a key, and initialize asks for that refresh on launch.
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
import app.model.Promotion
import app.network2.ApiService
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.models.ArticleRemoteKey
import java.io.IOException
import retrofit2.HttpException

/**
 * refreshEnabled is passed unchanged both to getArticles on every request and to deleteFeatured on
 * REFRESH.
 */
@OptIn(ExperimentalPagingApi::class)
internal class ArticlesRemoteMediator(
    val database: SooDatabase,
    private val restApi: ApiService,
    private val refreshEnabled: Boolean
) : RemoteMediator<Int, Promotion>() {
    val articleDao = database.getAddressDao()
    val remoteKeyDao = database.getCardDao()

    override suspend fun initialize(): InitializeAction {
        // Always refresh cached data from the network on start.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }



    override suspend fun load(loadType: LoadType, state: PagingState<Int, Promotion>): MediatorResult {
        try {
            Logger.d("load type $loadType")

            // REFRESH yields null, so the request falls back to page 1. APPEND yields the stored
            // nextPage: a key saved with nextPage 3 makes the next request ask for page 3.
            val pageNo = when (loadType) {
                LoadType.REFRESH -> null

                // Immediately return, reporting end of pagination.
                LoadType.PREPEND -> return MediatorResult.Success(
                        endOfPaginationReached = true
                )

                // Query remoteKeyDao for the next RemoteKey.
                LoadType.APPEND -> {
                    val remoteKey = database.withTransaction {
                        remoteKeyDao.getLastKey() as ArticleRemoteKey
                    }

                    // A null nextPage stored by the previous load ends paging here without any
                    // network call.
                    if (remoteKey.nextPage == null) {
                        return MediatorResult.Success(endOfPaginationReached = true)
                    }

                    remoteKey.nextPage
                }
            }
            // The request runs on the IO dispatcher.
            val resp = requestCall(
                restApi.getArticles(pageNo ?: 1, refreshEnabled)
            )


            val responseData = resp.body()
            // A failed status or an empty body becomes an Error carrying the message parsed from
            // the error body, and the database is left unchanged.
            if (!resp.isSuccessful || responseData == null) {
                return MediatorResult.Error(Exception(StringUtils.parseError(resp.errorBody())))
            }

            // Clearing and inserting share one transaction, so the cached list is replaced in a
            // single commit and a failure partway keeps the old rows.
            database.withTransaction {
                // Clear the stored keys and articles before inserting new data
                // from network.
                if (loadType == LoadType.REFRESH) {
                    remoteKeyDao.deleteAll()
                    articleDao.deleteFeatured(refreshEnabled)
                }

                // Insert new (data, keys) into your database.
                remoteKeyDao.insertKey(
                    ArticleRemoteKey(key = "articles", nextPage = responseData.nextPage())
                )

                // A null data list still stores the new key, so the next APPEND moves on to the
                // following page.
                responseData.data?.let { articles ->
                    articleDao.insertAll(articles)
                }

            }

            // Paging stops appending once the response reports that no next page exists.
            return  MediatorResult.Success(
                    endOfPaginationReached = !responseData.hasNext()
            )

        } catch (e: IOException) {
            // Only IO and HTTP failures are turned into Error results here; any other exception
            // escapes load.
            return MediatorResult.Error(e)
        } catch (e: HttpException) {
            return MediatorResult.Error(e)
        }
    }
}
