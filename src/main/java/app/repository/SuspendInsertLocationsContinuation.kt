package app.repository

import com.braronia.app.core.data.repository.StoreRepository

import com.braronia.app.core.models.Location

// Replaces the locations in the store with [locations], in order:
// store.deleteAll()
// store.insertLocations(locations)
class SuspendInsertLocationsContinuation(
    private val storeRepository: StoreRepository,
    val locations: ArrayList<Location>
) {
    suspend operator fun invoke() {
        // Deleting first means the store ends up holding only the new list. An empty list leaves
        // it empty.
        storeRepository.store.deleteAll() // delete all from store
        storeRepository.store.insertLocations(locations) // add locations from API
    }
}
