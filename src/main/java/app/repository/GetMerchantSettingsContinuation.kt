package app.repository

import com.braronia.app.core.data.repository.StoreRepository

import com.braronia.app.core.models.ApiLocation

/**
 * Store locations
 */
class GetMerchantSettingsContinuation(
    private val storeRepository: StoreRepository,
    private val locations: ArrayList<ApiLocation>?
) {

    /** Store locations; calls properties [locations] and [storeRepository]
     *
     * @see [StoreRepository.insertLocations]
     * */
    suspend operator fun invoke() {
        // Throws NullPointerException if locations is null, before anything is stored.
        storeRepository.insertLocations(locations = locations!!) // saving in bd the new data
    }

}
