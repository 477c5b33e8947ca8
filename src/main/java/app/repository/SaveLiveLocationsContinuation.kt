package app.repository

import com.braronia.app.core.data.repository.StoreRepository

import android.content.Context
import app.model.LocationsResponse
import java.util.Date

/** Persist the list of [com.braronia.app.core.models.ApiLocation] from [response] in database through [StoreRepository.insertLocations]
 *
 * This method then sets the value of key 'last_time_locations_fetch' to current timestamp.
 */
class SaveLiveLocationsContinuation(
    private val storeRepository: StoreRepository,
    private val response: LocationsResponse?
) {
    suspend operator fun invoke() {

        val locations = response?.locations // retrieve resultant list of ApiLocation from parameter
        // A null response or code2 throws NullPointerException here, so neither locations nor
        // timestamp are saved.
        storeRepository.insertLocations(
            locations!!
        ) // save on DB
        // Save timestamp of last fetch
        val currentTime = Date().time
        // The fetch time, in epoch milliseconds, is stored only after insertLocations returns.
        // apply() writes it asynchronously.
        storeRepository.context.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE)
            ?.edit()
            ?.putLong("last_time_locations_fetch", currentTime)
            ?.apply()
    }
}
