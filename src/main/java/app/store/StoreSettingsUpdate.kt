/*
 * Stores new settings in a StoreManager only when they differ from its current ones, then reruns
 * StoreManagerInitJob on the main dispatcher; equal settings cause no work.
 */
package app.store

import com.braronia.app.core.models.StoreSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreSettingsUpdate(private val manager: StoreManager, private val settings: StoreSettings) {

    suspend fun run() {
        if (manager.storeSettings != settings) {
            manager.storeSettings = settings
            withContext(Dispatchers.Main) {
                StoreManagerInitJob(manager, null).invokeSuspend(Unit)
            }
        }
    }
}
