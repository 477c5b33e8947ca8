/*
 * Turns three network calls (coupon check, order checkout and checkout settings lookup) into
 * result wrappers the UI can use, and reports any Exception as an error value instead of throwing
 * it. Each method builds a request from the current location or user state, runs it through
 * apiCall, and then branches on HTTP success, on the body's status and on the body's contents.
 * Coupon and settings results use ApiResponse, while orders use Resource2. The location, user
 * token and API services come from the FragmentObserver base class.
 */
package app.repository

import android.app.Application
import app.format.StringUtils
import app.checkout.payload.OrderRequest
import app.model.CheckCouponBody
import app.model.Coupon
import app.model.OrderInfo
import app.network.response.ApiResponse
import app.network.response.Resource2
import logging.Logger
import com.braronia.app.core.models.CheckoutSettings
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for handling checkout, coupon, and order processing.
 */
class CheckoutRepository(app: Application) : FragmentObserver(app) {

    /**
     * Verify and apply a coupon. Returns coupon details if valid.
     */
    suspend fun checkCoupon(code: String): ApiResponse<Coupon> {
        return try {
            val location = getCurrentLocation()
            val id = location?.merchantId
            val body = CheckCouponBody(code, id)

            // Logged-in users and guests go to different discount endpoints with the same body.
            val response = if (userActive()) {
                apiService.checkDiscount(body)
            } else {
                apiService.checkGuestDiscount(body)
            }

            val apiResponse = apiCall(response)

            if (apiResponse.isSuccessful()) {
                val body = apiResponse.body()
                Logger.log("Coupon body ${body?.discount} ${body?.message} ${body?.status}")
                // A valid coupon needs both a non-null discount and status "success"; "failed"
                // maps to a not-found message, and any other body falls back to the server message
                // or a generic error.
                if (body?.discount != null && body.status == "success") {
                    ApiResponse.Success(body.discount)
                } else if (body?.status == "failed") {
                    ApiResponse.Error(context.getString(R.string.error_cpn_not_found))
                } else {
                    ApiResponse.Error(
                        body?.message ?: context.getString(R.string.error_applying_cpn)
                    )
                }
            } else {
                // For non-2xx responses the status code is logged and the parsed error body
                // becomes the error text.
                Logger.log("statusCode ${apiResponse.raw().code}")
                val message = StringUtils.parseError(apiResponse.errorBody())
                ApiResponse.Error(message)
            }
        } catch (e: Exception) {
            Logger.error(e)
            ApiResponse.Error("Error applying coupon")
        }
    }

    /**
     * Submits the order with the user's token and maps the checkout response.
     */
    suspend fun createOrder(orderData: OrderRequest): Resource2<OrderInfo> {
        return try {
            // The token is written into the caller's request object, so orderData is changed
            // before it is sent.
            orderData.setCustomerToken(getUserToken())
            val site = siteServiceV2
            val response = site.checkout(false, orderData)
            val apiResponse = apiCall(response)

            if (apiResponse.isSuccessful()) {
                val body = apiResponse.body()
                if( body?.status == "failed" || body?.status == "error"){
                    // Declined orders and known error codes are passed on as a result
                    var error: String? = null
                    if( body?.isDeclined != true){
                        // Declined bodies skip this lookup because they are passed on anyway; the
                        // match ignores case and stops at the first hit.
                        for (item in OrderInfo.orderErrorCodes) {
                            if (item.equals(body?.code, ignoreCase = true)) {
                                error = item
                                break
                            }
                        }
                    }
                    if( body?.isDeclined == true || error != null){
                        Resource2.success(body)
                    }else {
                        Resource2.errorMessage(
                            body?.message ?: context.getString(R.string.error_create_order)
                        )
                    }
                }else if( body?.status == "redirect"){
                    // The total combines order amount and tip; for example, amount 20 and tip 3
                    // store 23 on the body.
                    val total = orderData.amount + orderData.tipAmount
                    body?.setTotal(total)
                    // With no delivery estimate the body's estimate is set to an empty string
                    // rather than null.
                    body?.estimate = orderData.deliveryEstimate?.uuid.orEmpty()
                    Logger.log("delivery Estimate uuid not null ${orderData.deliveryEstimate?.uuid.orEmpty() }")
                    Resource2.success(body)
                }else if(body?.id?.isNotEmpty()==true) {
                    Logger.log("delivery Estimate uuid not null ${orderData.deliveryEstimate?.uuid.orEmpty()}")
                    body?.setTotal(orderData.amount + orderData.tipAmount)
                    body?.estimate = orderData.deliveryEstimate?.uuid.orEmpty()
                    Resource2.success(body)
                } else {
                    Resource2.errorMessage(
                        body?.message ?: context.getString(R.string.error_create_order)
                    )
                }
            } else {
                Logger.log("statusCode ${apiResponse.raw().code}")
                Resource2.errorMessage(StringUtils.parseError(apiResponse.errorBody()))
            }
        } catch (e: Exception) {
            Logger.error(e)
            // The exception's localized message, which may be null, becomes the error text.
            return Resource2.errorMessage(e.localizedMessage)
        }
    }

    /**
     * Settings are requested for the menu resolved from the current location, not for the location
     * itself.
     */
    suspend fun fetchCheckoutSettings(): ApiResponse<CheckoutSettings> {
        return try {
            val location = getCurrentLocation()
            // With no current location an empty uuid is passed to the menu lookup.
            val uuid = location?.uuid ?: ""

            // The menu lookup runs on the IO dispatcher, so the calling coroutine is not blocked.
            val location2 = withContext(Dispatchers.IO) { getCurrentMenu(uuid) }

            val response = siteService.getCheckoutSettings(location2?.uuid)
            Logger.log("Call get Settings url ${response.request().url}")
            val apiResponse = apiCall(response)

            if (apiResponse.isSuccessful()) {
                val data = apiResponse.body()
                // A successful response with no body is still reported as a settings load error.
                if (data != null) {
                    ApiResponse.Success(data)
                } else {
                    ApiResponse.Error(context.getString(R.string.error_loading_settings))
                }
            } else {
                val message = StringUtils.parseError(apiResponse.errorBody())
                Logger.log("statusCode ${apiResponse.raw().code}")
                ApiResponse.Error(message)
            }
        } catch (e: Exception) {
            Logger.error(e)
            ApiResponse.Error(context.getString(R.string.error_loading_settings))
        }
    }
}
