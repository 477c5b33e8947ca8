/*
 * Builds card groups for the given locations from the local database and posts them, after a
 * loading state, to the supplied LiveData.
 */
package app.cards

import androidx.lifecycle.MutableLiveData

import app.format.isNotNullOrEmpty
import app.network.response.Resource2
import com.braronia.app.core.models.Location
import com.braronia.app.core.models.LocationCards
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardsViewModel.loadCards(liveData: MutableLiveData<Resource2<ArrayList<LocationCards>>>, loc: List<Location>?) {
    liveData.postValue(Resource2.loading(null))

    // check for pending delete
    val deleting = mutableActionState.value?.content?.status == 3
    // Returning here leaves liveData at loading, and no list is posted for this call.
    if (deleting) return

    withContext(Dispatchers.IO) {
        val list = arrayListOf<LocationCards>()

        // Locations with no merchant id, or whose id has no stored cards, are skipped; a null loc
        // posts an empty list.
        loc?.forEach { location ->
            if (location.merchantId.isNotNullOrEmpty()) {
                val dbCards = repository.getDbCards(location.merchantId!!)
                if (dbCards.isNotEmpty()) {

                    // Copies the location's current flag, name, merchant id and key, so
                    // currentCardCheck and deleteCurrentCard can find the current group.
                    val locationCards = LocationCards()
                    locationCards.current = location.current
                    locationCards.locationName = location.name
                    locationCards.merchantId = location.merchantId
                    locationCards.merchantPubKey = location.merchantPubKey
                    locationCards.cards = ArrayList(dbCards)
                    list.add(locationCards)
                }
            }
        }
        liveData.postValue(Resource2.success(list))
    }
}
