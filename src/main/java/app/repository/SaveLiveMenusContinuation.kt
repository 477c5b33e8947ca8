package app.repository

import com.braronia.app.core.data.repository.StoreRepository

import app.model.LocationConfig
import app.model.MenusResponse

/**
 * Extract list of [LocationConfig] from API client response, or an empty list if there is none,
 * and pass it to [StoreRepository.resolveMenus]
 */
class SaveLiveMenusContinuation(
    private val menus: MenusResponse?,
    private val storeRepository: StoreRepository,
    private val uuid: String
) {
    /**
     * Extract list of [LocationConfig] from API client response, or an empty list if there is none,
     * and pass it to [StoreRepository.resolveMenus]
     */
    suspend operator fun invoke() {
        // Extract list from request
        val locationConfigs = menus?.menus ?: arrayListOf()
        // A null response or code2 becomes an empty list, so resolveMenus is always called, even
        // with nothing to resolve.
        storeRepository.resolveMenus(uuid, locationConfigs)
    }
}
