/*
 * Marks the given store location as the repository's current one by passing its uuid to
 * setCurrentLocation, which runs on the IO dispatcher.
 */
package app.location

import com.braronia.app.core.models.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCurrentLocationCoroutine (
    private val viewModel: LocationsViewModel,
    private val location: Location) {
    suspend fun invoke() {
        val repository = viewModel.repository
        val storeUuid = location.uuid
        withContext(Dispatchers.IO) {
            repository.setCurrentLocation(storeUuid)
        }
    }
}
