/*
 * Turns a location-cards resource into a Boolean resource: status 3 emits loading, and any other
 * status emits success telling whether the current location holds cards.
 */
package app.cards

import androidx.lifecycle.LiveDataScope
import app.network.response.Resource2
import com.braronia.app.core.models.LocationCards

suspend fun LiveDataScope<Resource2<Boolean>>.currentCardCheck(resource: Resource2<ArrayList<LocationCards>>) {
    if (resource.status == 3) {
        this.emit(Resource2.loading(null))
    } else {

        // Only the first location flagged current counts, so null data or no match gives false.
        val current = resource.data?.firstOrNull { cards -> cards.current }?.cards
        if (!current.isNullOrEmpty()) {
            this.emit(Resource2.success(true))
        } else {
            this.emit(Resource2.success(false))
        }
    }
}
