package app.repository

import com.braronia.app.core.data.repository.StoreRepository

import app.format.AppPreferences
import com.braronia.app.core.models.ApiLocation
import com.braronia.app.core.models.Location

/**
 * Encapsulate the following statements:
 *
 * ```
 * // In order:
 *
 * location?.uuid?.let {
 *  store.updateCurrent(it, false)
 * }
 * store.setCurrent(apiLocation.uuid, true)
 * AppPreferences.saveLocationId(context, apiLocation.uuid)
 * ```
 *
 * - [apiLocation] the new location
 * - [location] will be the old location saved on DB
 * - [storeRepository] instance for calling store property
 */
class InsertCurrentLocationContinuation(
    private val location: Location?,
    private val storeRepository: StoreRepository,
    private val apiLocation: ApiLocation
) {

    /**
     * Encapsulate the following statements:
     *
     * ```
     * // In order:
     *
     * location?.uuid?.let {
     *  store.updateCurrent(it, false)
     * }
     * store.setCurrent(apiLocation.uuid, true)
     * AppPreferences.saveLocationId(context, apiLocation.uuid)
     *
     * ```
     * */
    operator fun invoke() {
        // The old location is unset before the new one is enabled. If there is no old location or
        // it has no uuid, this step is skipped.
        location?.uuid?.let { uuid ->
            storeRepository.store.updateCurrent(uuid, false) // unset the old location
        }
        storeRepository.store.setCurrent(
            apiLocation.uuid,
            true
        ) // set the new chosen location
        // The preference is written last. If a store call above throws, the saved id keeps its
        // previous value.
        AppPreferences.saveLocationId(
            storeRepository.context,
            apiLocation.uuid
        ) // save current id that user select
    }

}
