/*
 * Fetches orders from the backend for the current store location and clears local orders on
 * logout, extending StoreRepository. Remote lookups go through apiCall on apiService and come back
 * as ApiResponse Success or Error. On success, each order gets the current location's uuid as its
 * locationId. Logout runs the parent logout first and then deletes all rows through orderDao.
 */
package app.repository

import com.braronia.app.core.data.repository.StoreRepository

import android.content.Context
import app.auth.LogoutRequest
import app.format.StringUtils
import app.data.dao.OrderDao
import com.braronia.app.core.models.OrderV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.network.response.ApiResponse
import app.network.response.ApiResponse.Error
import app.network.response.ApiResponse.Success
import com.braronia.app.core.models.FullOrder
import com.braronia.elpaisa.R

/**
 * Repository class for handling specific operations on orders
 */
open class OrderRepository(application: Context) : StoreRepository(application) {

    @JvmField val orderDao: OrderDao = database.getItemDao()

    override suspend fun logout(request: LogoutRequest) {
        Logger.d("Logout FROM OrderRepos logout")
        super.logout(request)
        // Runs only after super.logout returns, so if the parent logout throws, local orders are
        // kept.
        withContext(Dispatchers.IO) { orderDao.deleteAll() }
    }

    suspend fun getLastOrder(): ApiResponse<FullOrder> {
        return try {

            Logger.d("getLastOrder")

            // If there is no current location or it has no merchantPubKey, the backend is not
            // called and the error_get_order message is returned.
            getCurrentLocation()?.let { location ->
                location.merchantPubKey?.let { pk ->
                    val backendResponse =
                        apiCall(
                            invoke = apiService.getLastOrder(pk)
                        )

                    return if (backendResponse.isSuccessful) {
                        backendResponse.body()?.let { order ->
                            Success(order.apply {
                                locationId = location.uuid
                            })
                        } ?: Error(context.getString(R.string.error_get_order))
                    } else {

                        Error(StringUtils.parseError(backendResponse.errorBody()))
                    }
                }

            } ?: return Error(context.getString(R.string.error_get_order))
        } catch (ex: Exception) {
            // Any exception, including one from apiCall, becomes an Error that joins its localized
            // message with the error_get_order text.
            Logger.e(ex)
            Error(
                "${ex.localizedMessage}, ${context.getString(R.string.error_get_order)}"
            )
        }
    }

    suspend fun getRemoteOrder(orderId: String): ApiResponse<FullOrder> {

        // Unlike getLastOrder, this has no try/catch, so exceptions reach the caller.
        val backEndResponse = apiCall(
            invoke = apiService.getOrder(orderId)
        )

        return if (!backEndResponse.isSuccessful) {
            val errorMessage = StringUtils.parseError(backEndResponse.errorBody())
            Error(errorMessage)
        } else {
            val location = getCurrentLocation()
            backEndResponse.body()?.let { order -> Success(order.apply {
                // With no current location, locationId is set to null rather than failing.
                locationId = location?.uuid
            }) } ?: Error(context.getString(R.string.error_get_order))
        }

    }

    suspend fun getLocalOrder(uuid: String): OrderV2? = io(GetLocalOrderCoroutine(this, uuid, null))

    /** Keeps the location stored for an order already known. */
    suspend fun insertOrder(order: OrderV2) = io<Unit>(InsertOrderCoroutine(this, order, null))
}
