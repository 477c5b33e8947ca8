/*
 * Emits into a LiveData builder whether the store repository reports multiple locations; the query
 * runs on Dispatchers.IO, and the result is emitted after it returns.
 */
package app.repository

import com.braronia.app.core.data.repository.StoreRepository

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LiveDataScope<Any?>.storeMultiLocationLiveCoroutine(repository: StoreRepository) {
    val result = withContext(Dispatchers.IO) { repository.isMultiLocation() }
    emit(result)
}
