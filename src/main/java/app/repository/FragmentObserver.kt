package app.repository

import android.app.Application
import app.network2.ApiService

/**
 * The base of CheckoutRepository: the order repository with the services of the checkout, the
 * public menus root for its settings and the group merchant's root, with the user's headers, for
 * the order.
 */
open class FragmentObserver(app: Application) : OrderRepository(app) {
    val siteService: ApiService = api
    val siteServiceV2: ApiService = apiService
}
