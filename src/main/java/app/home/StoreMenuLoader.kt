/*
 * Resolves which location menu configuration to show and emits it through a LiveData scope. It
 * always emits loading first, then acts on the incoming menu result: status 3 emits loading again,
 * status 2 emits an error with no message, and an empty or missing list emits a menu-not-found
 * error. Otherwise it runs CurrentMenuCoroutine on the IO dispatcher for the view model's location
 * and falls back to the list when that yields null.
 */
package app.home

import android.app.Application
import androidx.lifecycle.LiveDataScope
import logging.Logger
import app.model.LocationConfig
import app.network.response.Resource2
import app.repository.CurrentMenuCoroutine
import com.braronia.app.core.models.ApiLocation
import com.braronia.elpaisa.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StoreMenuLoader(
    private val scope: LiveDataScope<Resource2<LocationConfig>>,
    private val menuResult: Resource2<List<LocationConfig>>?,
    private val application: Application,
    private val storeViewModel: StoreViewModel,
    completion: Continuation<Any?>?
) {
    @Throws(Exception::class)
    suspend operator fun invoke() {

        scope.emit(Resource2.loading<LocationConfig>(null))

        if (menuResult?.status == 3) {
            scope.emit(Resource2.loading<LocationConfig>(null))
            return
        } else if (menuResult?.status == 2) {
            scope.emit(Resource2.errorMessage<LocationConfig?>(null))
            return
        } else menuResult?.data.let {
            if (it.isNullOrEmpty()) {
                Logger.debug("Menu data null from store current Menu")
                scope.emit(
                    Resource2.errorMessage<LocationConfig?>(
                        application
                            .getString(R.string.error_menu_not_found)
                    )
                )
                return
            } else {


                val location: ApiLocation? = storeViewModel.location.value
                // With no location value, an empty uuid is passed to CurrentMenuCoroutine.
                val uuid: String = location?.uuid ?: ""



                var resolved: LocationConfig? = withContext(Dispatchers.IO) {
                    CurrentMenuCoroutine(storeViewModel.repository, uuid, null).invokeSuspend(Unit) as LocationConfig?
                }

                // Fall back to the menu with the lowest sort order
                if (resolved == null) {
                    // A null sortOrder counts as 0, so for sort orders null and 2 the null-ordered
                    // menu is chosen; on ties the first in list order wins.
                    resolved = it.minByOrNull { menuConfig -> menuConfig.sortOrder ?: 0 }
                }

                scope.emit(Resource2.success<LocationConfig>(resolved))
            }
        }

    }

}
