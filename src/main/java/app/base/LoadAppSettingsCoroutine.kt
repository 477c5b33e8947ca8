package app.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on IO so the cached settings read stays off the calling thread.
 */
suspend fun AppViewModel.loadAppSettingsCoroutine() =
    withContext(Dispatchers.IO) {
        val settings = loadCachedSettings()
        // Only publish when the settings actually changed
        if (appSettingsLive.value != settings) appSettingsLive.postValue(settings)
    }
