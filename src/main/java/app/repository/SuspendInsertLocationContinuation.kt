package app.repository

import com.braronia.app.core.data.repository.StoreRepository

import com.braronia.app.core.models.Location

// Unsets [location] as the current one in the store
class SuspendInsertLocationContinuation(
    private val storeRepository: StoreRepository,
    private val location: Location
) {
    suspend operator fun invoke() {
        // This only clears the current flag for location.uuid. Nothing is inserted.
        storeRepository.store.updateCurrent(location.uuid, false)
    }
}
