/*
 * Sets the current menu for the given location config on the IO dispatcher, then records a
 * menu-browse event through the track manager after that finishes.
 */
package app.home

import app.repository.SetCurrentMenuCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.LocationConfig

class StoreValidator(
    private val storeViewModel: StoreViewModel,
    private val request: LocationConfig,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { SetCurrentMenuCoroutine(storeViewModel.repository, request, null).invokeSuspend(Unit) }
        storeViewModel.trackManager.browseMenu(request)
    }
}
