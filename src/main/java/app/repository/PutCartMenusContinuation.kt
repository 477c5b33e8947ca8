package app.repository

import com.braronia.app.core.data.repository.StoreRepository

import app.model.LocationConfig

/**
 * Query the store with the location id of [config]
 */
class PutCartMenusContinuation(
    private val storeRepository: StoreRepository,
    private val config: LocationConfig
) {
    /**
     * config.locationId is passed as the merchant argument, and the result is returned unchanged.
     */
    operator fun invoke() = storeRepository.store.getUuidsByMerchant(config.locationId)
}
