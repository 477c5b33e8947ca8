/*
 * Relays checkout events to each CheckoutCallbacks held in one private list, calling them one
 * after another in list order. Each suspend method passes its argument unchanged to exactly one
 * callback method.
 */
package app.checkout.callbacks

import android.content.Context
import app.format.LazyWithArg
import app.model.ItemDetail
import app.model.LocationConfig
import app.model.Notification2
import com.braronia.app.core.models.Category
import com.braronia.app.core.models.User

class TrackManager constructor(application: Context) {
    /**
     * forEach calls the trackers in turn in the caller's coroutine, so a tracker that suspends
     * delays the ones after it. One that throws stops the remaining trackers for that event.
     */
    private val trackers = ArrayList<CheckoutCallbacks>()

    suspend fun checkout(total: Double) {
        trackers.forEach { it.onServiceFeeChanged(total) }
    }

    suspend fun register(user: User?) {
        trackers.forEach { it.onUserChanged(user) }
    }

    suspend fun search(key: String) {
        trackers.forEach { it.onCouponApplied(key) }
    }

    suspend fun browseCategory(category: Category?) {
        trackers.forEach { it.onCategorySelected(category) }
    }

    suspend fun browseNotification(product: Notification2) {
        trackers.forEach { it.onLocationSelected(product) }
    }

    suspend fun addToCart(product: ItemDetail) {
        trackers.forEach { it.onCartUpdated(product) }
    }

    suspend fun browseProduct(product: ItemDetail) {
        trackers.forEach { it.onOrderSelected(product) }
    }

    suspend fun browseMenu(menu: LocationConfig) {
        trackers.forEach { it.onMenuSelected(menu) }
    }

    suspend fun purchase(total: Double) {
        trackers.forEach { it.onTipChanged(total) }
    }

    /**
     * The companion is a LazyWithArg built from the constructor reference, so it receives the
     * Context argument.
     */
    companion object : LazyWithArg<TrackManager, Context>(::TrackManager)
}
